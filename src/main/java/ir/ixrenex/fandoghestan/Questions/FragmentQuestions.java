/*
 * Fragment that shows the question list. It builds a P_Questions presenter with itself as the
 * view, wires a vertical RecyclerView to an adapter backed by that presenter, and starts the
 * fetch. Results come back through the iV_Questions callbacks, which close the blocking progress
 * dialog and then either refresh the list or show the error message in an alert.
 */
package ir.ixrenex.fandoghestan.Questions;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class FragmentQuestions extends Fragment implements iV_Questions{

    private RecyclerView recQuestions;
    private Adapter_Rec_Questions adapterQuestions;
    private LinearLayoutManager layoutManager;
    private View view;
    private ProgressDialog pDialog;
    private P_Questions p_question;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_questions, container, false);

        // The dialog is created before viewContent starts the request, because the success and
        // failure callbacks both dismiss it.
        pDialog = new ProgressDialog(getContext());
        viewContent();

        return view;
    }


    private void viewContent() {

        // The presenter is built first because the adapter takes it in its constructor; the fetch
        // runs last, after the adapter is attached, so the success callback has an adapter to
        // notify.
        p_question = new P_Questions(this);

        recQuestions = view.findViewById(R.id.rec_questions);
        adapterQuestions = new Adapter_Rec_Questions(p_question);
        layoutManager = new LinearLayoutManager(getContext());
        recQuestions.setLayoutManager(layoutManager);
        recQuestions.setItemAnimator(new DefaultItemAnimator());
        recQuestions.setAdapter(adapterQuestions);

        p_question.getQuestions();
    }

    @Override
    public void onFailedGetQuestion(String message) {
        // The screen may have been left while the request ran: nothing is left to show on.
        if (getActivity() == null)
            return;
        pDialog.dismiss();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("تایید",null);
        alertDialog.show();
    }

    @Override
    public void onSuccessGetQuestion() {
        pDialog.dismiss();
        adapterQuestions.notifyDataSetChanged();
    }

    @Override
    public void showProgress(String message) {
        pDialog.setMessage(message);
        // Not cancelable, so it stays on screen until onSuccessGetQuestion or onFailedGetQuestion
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
    }
}
