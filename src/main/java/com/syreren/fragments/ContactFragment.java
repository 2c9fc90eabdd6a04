/*
 * Shows a contact form and turns a valid entry into an email the user sends through an app chosen
 * in the system chooser, plus a back button that asks the host MainActivity to open its navigation
 * drawer. onCreateView inflates the layout and stores the three text fields and two buttons;
 * onActivityCreated then attaches the click listeners, so it relies on those fields already being
 * set. Each send tap runs validateForm first and builds the Intent only when it returns true.
 */
package com.syreren.fragments;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.syreren.MainActivity;
import com.syreren.R;

public class ContactFragment extends Fragment {
    EditText nameField,emailField, messageField;
    Button sendButton;
    Button backButton;

    /**
     * Parameters , [] validateForm
     * Method boolean
     * Validate fields
     */
    private boolean validateForm(){
        boolean valid = false;

        // Fields are checked in the order name, message, email, and the chain stops at the first
        // failure, so only one error shows per tap: name "A" (length 1) gets the error, and an
        // empty message is not flagged until the name passes. Minimum lengths are 2, 5 and 5
        // characters; only length is tested, so spaces count and the email's format is not
        // checked.
        if(nameField.getText().toString().isEmpty() || nameField.getText().toString().length() < 2 ){
            nameField.setError(getString(R.string.short_content));
        }
        else if(messageField.getText().toString().isEmpty() || messageField.getText().toString().length() < 5 ){
            messageField.setError(getString(R.string.short_content));
        }
        else if(emailField.getText().toString().isEmpty() || emailField.getText().toString().length() < 5 ){
            emailField.setError(getString(R.string.short_content));
        }
        else{
            valid = true;
        }
        return valid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);

        // onActivityCreated dereferences these views, so all of them must be found in
        // R.layout.fragment_contact.
        nameField = (EditText) view.findViewById(R.id.edtFullnameContact);
        emailField = (EditText) view.findViewById(R.id.edtEmailContact);
        messageField = (EditText) view.findViewById(R.id.edtMessageContact);

        sendButton = (Button) view.findViewById(R.id.btnSendContactMessage);
        backButton = (Button) view.findViewById(R.id.imgLeftContact);

        return view;
    }

    /**
     * Parameters Bundle , [] onActivityCreated
     * Method void
     * Send mail or close NavigationView
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /**
         *  If everythings is fine create a intent a send a email
         */
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validateForm()){
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, nameField.getText().toString());
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageField.getText().toString() + "\n" + emailField.getText().toString()  );

                    try {
                        // createChooser makes the system show the app picker on every send. If no
                        // app can take the Intent, the ActivityNotFoundException is caught and the
                        // tap shows nothing.
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    }
                    catch (ActivityNotFoundException e){

                    }
                }
            }
        });

        /**
         * Back leftButton
         */
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() may return null, hence the check before calling openNavigationDrawer.
                MainActivity mainActivity = (MainActivity) getActivity();
                if(mainActivity != null){
                    mainActivity.openNavigationDrawer();
                }
            }
        });
    }
}
