/*
 * Keeps the six tool icons, a frame and two lists of a tool panel as final fields, all passed in
 * by the caller already found.
 */
package binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolsBinding {
    public final AppCompatImageView firstTool;
    public final AppCompatImageView secondTool;
    public final FrameLayout toolFrame;
    public final AppCompatImageView thirdTool;
    public final AppCompatImageView fourthTool;
    public final AppCompatImageView fifthTool;
    public final AppCompatImageView sixthTool;
    public final RecyclerView toolsList;
    public final RecyclerView optionsList;

    /**
     * Six parameters share the AppCompatImageView type and two share RecyclerView, so order alone
     * decides which field gets which view; a swapped pair compiles without warning.
     */
    public ToolsBinding(ConstraintLayout toolsBar, AppCompatImageView firstTool, AppCompatImageView secondTool, FrameLayout toolFrame, AppCompatImageView thirdTool, AppCompatImageView fourthTool, AppCompatImageView fifthTool, AppCompatImageView sixthTool, RecyclerView toolsList, RecyclerView optionsList) {
        this.firstTool = firstTool;
        this.secondTool = secondTool;
        this.toolFrame = toolFrame;
        this.thirdTool = thirdTool;
        this.fourthTool = fourthTool;
        this.fifthTool = fifthTool;
        this.sixthTool = sixthTool;
        this.toolsList = toolsList;
        this.optionsList = optionsList;
    }
}
