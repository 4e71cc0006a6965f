/*
 * Shows the four-tab home pager once the user counts as registered with the server. onCreateView
 * sends a registration request through P_FirstItem and its model. If a stored register flag is
 * already true, the tabs are built immediately; otherwise registerSuccess builds them when the
 * server accepts and then stores the flag for next time. viewContent connects the ViewPager to the
 * tabs, gives each tab a custom icon view, starts a version check that may finish the activity,
 * and reports toolbar titles and backgrounds to the host through iFeedBack. A local broadcast
 * whose intent carries a "REGISTERED" extra triggers another registration request.
 */
package ir.ixrenex.fandoghestan.Home;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.psb.versioncontrol.CheckVersion;

import ir.dorsa.totalpayment.payment.Payment;
import ir.ixrenex.fandoghestan.App.App;
import ir.ixrenex.fandoghestan.Home.Model.Extra;
import ir.ixrenex.fandoghestan.Main.iFeedBack;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Utils;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Home extends Fragment implements iV_FirstItem {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager_Adapter_Home viewPagerAdapter;
    /**
     * Optional: it is set only when the host implements the interface and is cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private View view;
    private List<Extra> FirstItemList = new ArrayList<>();
    private P_FirstItem pFirstItems;
    private iFeedBack iFeedBack;
    private ProgressDialog pDialog;
    /**
     * Once true, registerSuccess no longer calls viewContent. Nothing resets it, so it applies for
     * the life of this fragment instance.
     */
    private boolean isShow = false;
    /**
     * Created once and then reused, because onActivityResult and onRequestPermissionsResult
     * forward their results to this instance.
     */
    private CheckVersion checkVersion ;


    public Fragment_Home() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unchecked cast: the host activity must implement iFeedBack, or attaching throws
        // ClassCastException.
        iFeedBack = (iFeedBack) context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void canceledPurchase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("در حال ارسال درخواست ...");
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean val = defaultPrefs.getBoolean("REGISTERED", false);
        // The presenter must exist before register runs, because register reaches the model
        // through pFirstItems.mFirstItems.
        pFirstItems = new P_FirstItem(this);
        // The request is sent on every view creation, even when the stored flag below already lets
        // the tabs show.
        register();
        // registerSuccess writes this flag. When it is already true, the tabs appear without
        // waiting for the network reply.
        if (Utils.getBooleanPreference(getContext(), Utils.KEY_SETTING, Utils.KEY_REGISTER, false)) {
            isShow = true;
            viewContent(view);
        }
        return view;
    }

    private void viewContent(View view) {
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viepager);

        // The child fragment manager makes this fragment the owner of the page fragments.
        viewPagerAdapter = new ViewPager_Adapter_Home(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(4);
        // Sets the story toolbar up front, because the tab listener added below only reacts to
        // later selections.
        iFeedBack.changeIcon("قصه ها",R.drawable.story_toolbar_bg);

        // With four pages, a limit of three keeps every page alive while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // Icons are set on the default tabs first so the loop below can copy each one into its
        // custom view. The order matches the adapter positions 0 to 3.
        tabLayout.getTabAt(0).setIcon(R.drawable.video);
        tabLayout.getTabAt(1).setIcon(R.drawable.lottery);
        tabLayout.getTabAt(2).setIcon(R.drawable.news);
        tabLayout.getTabAt(3).setIcon(R.drawable.story);

        // Each tab's default rendering is replaced by a tab_design view whose icon comes from the
        // tab.getIcon value set above.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_design, tabLayout, false);
            ImageView tabIcon = relativeLayout.findViewById(R.id.tab_icon);
            tabIcon.setImageDrawable(tab.getIcon());
            tab.setCustomView(relativeLayout);
        }


        if (checkVersion == null) {
            // Passes 90, the same number M_FirstItem sends as the version in the registration
            // body.
            checkVersion = new CheckVersion(getActivity(), getString(R.string.api_root) + "Version", "fandoghestan", 90);
        }
        checkVersion.getVersion(new CheckVersion.onTaskFinished() {
            @Override
            public void onFinished(boolean state) {
                // A true state finishes the host activity. getActivity is checked because the
                // callback may arrive after this fragment has been detached.
                if (state && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the selected position instead of the tab argument. Positions map to titles
                // and backgrounds in the same order as the adapter pages.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    iFeedBack.changeIcon("ویدئوها", R.drawable.video_toolbar_bg);
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    iFeedBack.changeIcon("قرعه کشی", R.drawable.lottery_toolbar_bg);
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    iFeedBack.changeIcon("اخبار", R.drawable.news_toolbar_bg);
                } else if (tabLayout.getSelectedTabPosition() == 3) {
                    iFeedBack.changeIcon("قصه ها",R.drawable.story_toolbar_bg);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        IntentFilter intentFilter = new IntentFilter("REGISTERED");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(onGotKey, intentFilter);

    }

    /**
     * Acts only on intents that carry the "REGISTERED" extra. It does not build the tabs itself;
     * it sends a new registration request, and the tabs follow from registerSuccess.
     */
    private BroadcastReceiver onGotKey = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("REGISTERED")) {
                Log.d("REGISTERED : ", " OK");
                register();
            }
        }
    };

    @Override
    public void onSuccessGetIcon() {
        // Stops at the first entry whose type is "Music" and sets the story toolbar. An empty list
        // leaves the loop on its first pass.
        for (int i = 0; i <= FirstItemList.size(); i++) {
            if (FirstItemList.size() == 0)
                break;
            if (FirstItemList.get(i).getType().equals("Music")) {
                iFeedBack.changeIcon("قصه ها", R.drawable.story_toolbar_bg);
                break;
            }
        }

    }

    @Override
    public void onFailedGetIcon() {
    }


    @Override
    public void registerSuccess() {
        if (!isShow) {
            isShow = true;
            viewContent(view);
        }
        // The flag is stored after the tabs are built, so the next onCreateView shows them without
        // waiting for the server.
        Utils.setBooleanPreference(App.getContext(), Utils.KEY_SETTING, Utils.KEY_REGISTER, true);
    }

    @Override
    public void registerFailed() {

    }

    @Override
    public void register() {
        // The registration data combines the Payment library's phone number, App's device id, and
        // the FCM token from settings, which is an empty string when none is stored.
        Payment payment = new Payment(getContext());
        String phoneNumber = payment.getPhoneNumber();

        String deviceId = App.getDeviceID();
        String token = Utils.getStringPreference(App.getContext(), Utils.KEY_SETTING, Utils.KEY_FCM, "");
        // The reply comes back through M_FirstItem and P_FirstItem to registerSuccess or
        // registerFailed in this class.
        pFirstItems.mFirstItems.postUserRegister(phoneNumber, deviceId, token);
    }

    @Override
    public void onPause() {

        // Pairs with the registration in onResume, so the receiver only listens while the fragment
        // is resumed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(onGotKey);
        super.onPause();
    }

    @Override
    public void onResume() {
        IntentFilter intentFilter = new IntentFilter("REGISTERED");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(onGotKey, intentFilter);
        super.onResume();
    }

    @Override
    public void onDestroy() {

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(onGotKey);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // checkVersion stays null until viewContent has run, so results arriving before the tabs
        // are built are only passed to super.
        if (checkVersion != null) {
            checkVersion.checkActivityResult(requestCode, resultCode);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (checkVersion != null) {
            // Passes only the request code; the grant results are not forwarded to the version
            // checker.
            checkVersion.checkPermission(requestCode);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
