package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;

/**
 * The PIP editor's controller; the editor only creates it.
 */
public class PipController {

    public PipController(PipActivity activity) {
    }
}
