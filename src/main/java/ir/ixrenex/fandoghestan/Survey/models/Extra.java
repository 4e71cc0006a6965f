/*
 * Read-only Gson pair of a title and an integer count; a missing count parses as 0.
 */
package ir.ixrenex.fandoghestan.Survey.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Extra {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Count")
    @Expose
    private int count;

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
