/*
 * Read-only Gson pair of a question and its answer text, which a question row shows as title and
 * description. Both are null when their keys are missing.
 */
package ir.ixrenex.fandoghestan.Questions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsQuestion {

    @SerializedName("Question")
    @Expose
    private String question;
    @SerializedName("Answer")
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
