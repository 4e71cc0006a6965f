/*
 * Gson model of one entry in an icon reply, holding only its "Type" string.
 */
package ir.ixrenex.fandoghestan.Home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Extra {

    @SerializedName("Type")
    @Expose
    private String type;

    public String getType() {
        return type;
    }
}
