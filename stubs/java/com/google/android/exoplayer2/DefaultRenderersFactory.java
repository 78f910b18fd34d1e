// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2): not the real library; only what VideoViewActivity uses.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
