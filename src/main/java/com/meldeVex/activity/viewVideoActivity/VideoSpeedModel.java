package com.meldeVex.activity.viewVideoActivity;

/**
 * One entry of the playback speed list: the speed factor, whether it is the current choice, and its label.
 */
public class VideoSpeedModel {
    private float speed;
    private boolean selected;
    private String label;

    public VideoSpeedModel(float speed, boolean selected, String label) {
        this.speed = speed;
        this.selected = selected;
        this.label = label;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }
}
