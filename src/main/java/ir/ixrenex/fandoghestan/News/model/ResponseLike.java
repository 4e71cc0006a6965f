/*
 * Gson reply holding only a "Message" string, which is null when the key is absent.
 */
package ir.ixrenex.fandoghestan.News.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseLike {

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
