package e.c.a.i;

import com.bumptech.glide.request.RequestOptions;

/** The options of avatar loads. */
public class g {

    /** Crops the image to a circle. */
    public static RequestOptions h() {
        return RequestOptions.circleCropTransform();
    }
}
