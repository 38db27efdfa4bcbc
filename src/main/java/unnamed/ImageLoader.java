package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.garrilix.common.utils.DisplayUtils;

/** Loads a picture from a URL into an image view, cropped, with rounded corners (radius in dp). */
public final class ImageLoader
{
    private ImageLoader()
    {
    }

    public static void loadRoundImage(Context context, String url, ImageView view, int radius)
    {
        // RoundedCorners needs a radius above zero, so 0 dp still becomes 1 px. CenterCrop runs
        // first, so the corners round the cropped picture.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, DisplayUtils.dp2px(context, radius)))).into(view);
    }
}
