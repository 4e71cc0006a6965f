/*
 * Read-only Gson model of one lottery, holding its id, title, description, start date and default
 * visit count. With no setters, it is filled only by deserialization.
 */
package ir.ixrenex.fandoghestan.Lottery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsLottery {

    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The start date is the raw string from the reply, and nothing here parses it.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("DefaultVisit")
    @Expose
    private int defaultVisit;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getDefaultVisit() {
        return defaultVisit;
    }
}
