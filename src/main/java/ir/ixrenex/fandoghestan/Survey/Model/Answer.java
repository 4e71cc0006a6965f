/*
 * One answer choice of a survey question. Its id and text come from the reply. The selected flag
 * is the only field with a setter, so it is the only state that can change after parsing.
 */
package ir.ixrenex.fandoghestan.Survey.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Answer implements Serializable {

    /**
     * Integer rather than int, so a missing id stays null.
     */
    @SerializedName("AnswerId")
    @Expose
    private Integer answerId;
    @SerializedName("Answer")
    @Expose
    private String answer;
    @SerializedName("Selected")
    @Expose
    private boolean selected;

    public Integer getAnswerId() {
        return answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
