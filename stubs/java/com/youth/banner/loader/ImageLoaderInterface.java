// Stand-in for Banner (com.youth.banner:banner 1.4.x, not served by any registry): creates a page view and
// shows one image (an url, a resource id, ... as given to Banner.setImages) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
