/*
 * Request body for posting a survey reply: the survey id, the chosen answer ids and the device id.
 * Gson writes them under the JSON keys SurveyId, AnswerIds and DeviceId, whatever the Java field
 * names are.
 */
package ir.ixrenex.fandoghestan.Survey.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParamsSurveySingleAnswer implements Serializable {

    @SerializedName("SurveyId")
    @Expose
    private Integer surveyId;
    @SerializedName("AnswerIds")
    @Expose
    private List<Integer> answerIds = null;
    @Expose
    @SerializedName("DeviceId")
    private String deviceId;
    private final static long serialVersionUID = -7956860639232877183L;

    public Integer getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    public List<Integer> getAnswerIds() {
        return answerIds;
    }

    public void setAnswerIds(List<Integer> answerIds) {
        this.answerIds = answerIds;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
