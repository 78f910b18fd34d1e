// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2): not the real library; only what VideoViewActivity uses.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
