package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/**
 * A frame cell was chosen: in the PIP editor cell n gives pipFrame the mask frame(n+1)_s1 and
 * frameImage the overlay frame(n+1); in the sticker editor it loads the overlay frame.
 */
public class FrameItemClickListener implements AdapterView.OnItemClickListener {
    public PipActivity pipActivity;
    public StickerTextActivity stickerActivity;

    public FrameItemClickListener(PipActivity activity) {
        this.pipActivity = activity;
    }

    public FrameItemClickListener(StickerTextActivity activity) {
        this.stickerActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (stickerActivity != null) {
            StickerTextActivity.setSelectedPosition(stickerActivity, position);
            stickerActivity.frameAdapter.notifyDataSetChanged();
            stickerActivity.loadFrame();
            return;
        }
        pipActivity.selectedIndex = position;
        pipActivity.thumbnailAdapter.notifyDataSetChanged();
        String frame = "frame" + (position + 1), pkg = pipActivity.getPackageName();
        pipActivity.pipFrame.setMask(pipActivity.getResources().getIdentifier(frame + "_s1", "drawable", pkg));
        pipActivity.frameImage.setBackgroundResource(pipActivity.getResources().getIdentifier(frame, "drawable", pkg));
    }
}
