package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** The six round buttons set the drawing thickness, thin to thick; this is the thinnest. */
public class RoundOneClickListener implements View.OnClickListener {
    public StickerTextActivity activity;
    public int thickness;

    public RoundOneClickListener(StickerTextActivity activity) {
        this(activity, 5);
    }

    protected RoundOneClickListener(StickerTextActivity activity, int thickness) {
        this.activity = activity;
        this.thickness = thickness;
    }

    @Override
    public void onClick(View v) {
        activity.drawingView.setDrawingThickness(thickness);
    }
}
