/*
 * Serializable Gson model of one survey question. It holds the question's answers, whether it was
 * already answered, whether several answers may be chosen, and a list of answer ids. All fields
 * are read-only after parsing.
 */
package ir.ixrenex.fandoghestan.Survey.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Model_Survey implements Serializable {

    /**
     * Boxed, so a missing id is null, and unboxing it into an int would throw.
     */
    @SerializedName("SurveyId")
    @Expose
    private Integer surveyId;
    @SerializedName("Question")
    @Expose
    private String question;
    /**
     * The key is spelled "Answerd" to match the JSON; changing it would leave the field false.
     */
    @SerializedName("Answerd")
    @Expose
    private boolean answerd;
    @SerializedName("IsMultiSelect")
    @Expose
    private boolean isMultiSelect;
    @SerializedName("Answers")
    @Expose
    private List<Answer> answers;
    @SerializedName("AnswerId")
    @Expose
    private List<Integer> answerId;

    public Integer getSurveyId() {
        return surveyId;
    }

    public String getQuestion() {
        return question;
    }

    public boolean getAnswerd() {
        return answerd;
    }

    public boolean getIsMultiSelect() {
        return isMultiSelect;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public List<Integer> getAnswerId() {
        return answerId;
    }
}
