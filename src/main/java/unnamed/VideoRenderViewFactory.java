package unnamed;

import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

/** The player draws on a TextureView, so it can sit under the page's cover and buttons. */
public final class VideoRenderViewFactory {
    private VideoRenderViewFactory() {
    }

    public static RenderViewFactory getDefault() {
        // TextureView is drawn as part of the view tree, so sibling views can overlay it, unlike
        // SurfaceView's separate layer.
        return TextureRenderViewFactory.create();
    }
}
