/*
 * A DialogFragment that shows one fixed layout and is closed by its single button.
 */
package com.talvirio.hj.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvirio.hj.R;

/**
 * The group-buy rules, with a button to close them.
 */
public class AssembleRuleDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the fragment builds its dialog; it drops the title
        // bar and applies the shared dialog style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogMeStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_assemble_rule, container, false);
        // Tapping this view dismisses the fragment.
        view.findViewById(R.id.tv_assemble_rule_know).setOnClickListener(v -> dismiss());
        return view;
    }
}
