/*
 * Wraps the "Extra" array of a reply as Model_Survey items; the list is null when the key is
 * missing.
 */
package ir.ixrenex.fandoghestan.Survey.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseSurvey {

    @SerializedName("Extra")
    @Expose
    private List<Model_Survey> extra;

    public List<Model_Survey> getExtra() {
        return extra;
    }
}
