/*
 * Permissions and labels for one assignment, as the server sends them. The solution is the only
 * field with a setter.
 */
package com.meldeVex.activity.batchDetailactivity.Model.submissinModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignmentDetails {
    @Expose
    @SerializedName("canViewSolution")
    private Boolean canViewSolution;
    @Expose
    @SerializedName("solution")
    private String solution;
    /**
     * Unlike canViewSolution, this arrives as a string.
     */
    @Expose
    @SerializedName("canSubmit")
    private String canSubmit;
    @Expose
    @SerializedName("buttonTitle")
    private String buttonTitle;

    public Boolean getCanViewSolution() {
        return canViewSolution;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getCanSubmit() {
        return canSubmit;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }
}
