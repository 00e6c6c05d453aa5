// Stand-in for the Umeng share SDK's image (com.umeng.socialize, not served): the thumbnail a share names.
// The app's ShareThirdParty hands shares to Android's share sheet, which takes text only, so it is not read.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }
}
