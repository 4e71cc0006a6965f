/*
 * Sends the home screen's network requests through Retrofit and reports each outcome to an
 * iP_FirstItem. postUserRegister posts a registration body; an HTTP 200 reply maps to
 * registerSuccess, and any other code or a transport failure maps to registerFailed. getIcon
 * fetches a list and calls onSuccessGetIcon only when the list is non-empty. Both calls are
 * asynchronous, so their callbacks run after the method has returned. The context is copied from
 * the presenter at construction.
 */
package ir.ixrenex.fandoghestan.Home;

import android.content.Context;

import ir.ixrenex.fandoghestan.Home.Model.Extra;
import ir.ixrenex.fandoghestan.Home.Model.ParamsRegister;
import ir.ixrenex.fandoghestan.Home.Model.ParamsVersion;
import ir.ixrenex.fandoghestan.Home.Model.ResponseIcon;
import ir.ixrenex.fandoghestan.Home.Model.ResponseRegister;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class M_FirstItem implements iM_FirstItem {
    /**
     * Cleared at the start of each icon request and replaced by the server's list when a non-empty
     * reply arrives.
     */
    private List<Extra> arrIcon = new ArrayList<>();
  Context context;
  iP_FirstItem iP_FirstItems;
  private ParamsVersion paramsVersion;

  public M_FirstItem(iP_FirstItem iP_FirstItems) {
    this.iP_FirstItems = iP_FirstItems;
    // The presenter's context must already be set, because it is read here during construction.
    setContext(iP_FirstItems.getContext());
  }

  public void postUserRegister(String phoneNumber, String deviceId, String FCMToken) {
      Post_User_Register postUser = WebService.getClient().create(Post_User_Register.class);
      ParamsRegister paramsRegister = new ParamsRegister();
      // First name, last name and age are sent as empty strings; only the phone number, device id,
      // FCM token and version carry data.
      paramsRegister.setFname("");
      paramsRegister.setLname("");
      paramsRegister.setMobileNumber(phoneNumber);
      paramsRegister.setAge("");
      paramsRegister.setDeviceId(deviceId);
      paramsRegister.setFCMToken(FCMToken);
      paramsRegister.setVersion(90);
      Call<ResponseRegister> call = postUser.postRegister(paramsRegister);
      call.enqueue(new Callback<ResponseRegister>() {
          @Override
          public void onResponse(Call<ResponseRegister> call, Response<ResponseRegister> response) {
              // Only exactly 200 counts as success; any other code, including other 2xx codes,
              // reaches registerFailed.
              if (response.code() == HttpURLConnection.HTTP_OK) {
                  iP_FirstItems.registerSuccess();
              } else {
                  iP_FirstItems.registerFailed();
              }
          }

          @Override
          public void onFailure(Call<ResponseRegister> call, Throwable t) {
              // Only the transport-failure path checks the callback for null before calling it.
              if (iP_FirstItems != null) {
                  iP_FirstItems.registerFailed();
              }
          }
      });
  }

  public void getIcon() {
      arrIcon.clear();
      Get_Icon getIcon = WebService.getClient().create(Get_Icon.class);
      Call<ResponseIcon> call = getIcon.getIcon();
      call.enqueue(new Callback<ResponseIcon>() {
          @Override
          public void onResponse(Call<ResponseIcon> call, Response<ResponseIcon> response) {
              if (response.code() == HttpURLConnection.HTTP_OK) {
                  // An empty list or a non-200 code produces no callback at all; only a transport
                  // failure reaches onFailedGetIcon.
                  if (response.body().getExtra().size() > 0) {
                      arrIcon = response.body().getExtra();
                      iP_FirstItems.onSuccessGetIcon();
                  }
              }
          }

          @Override
          public void onFailure(Call<ResponseIcon> call, Throwable t) {
              iP_FirstItems.onFailedGetIcon();
          }
      });
  }
  public interface Post_User_Register {

      /**
       * The path is relative to the base URL of the Retrofit client returned by
       * WebService.getClient.
       */
      @POST("User/Register")
      Call<ResponseRegister> postRegister(@Body ParamsRegister paramsRegister);
  }

  public interface Get_Icon {

      @GET("Icon")
      Call<ResponseIcon> getIcon();
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public void setContext(Context context) {
    this.context = context;
  }
}
