/*
 * Turns a Spinner into a multi-choice picker. setItems loads the labels and clears the choice, and
 * a tap opens a dialog whose checkboxes edit the selection array directly. The adapter's single
 * entry shows the chosen labels. OK redraws that entry and reports the indexes, then the labels,
 * to the listener; Cancel puts back the copy taken when the dialog opened.
 */
package nk.bluefrog.mbk.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner whose tap opens a multi-choice dialog. It shows the chosen items joined by ", ". OK
 * keeps the choice and tells the listener; Cancel restores the previous choice.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

	public interface OnMultipleItemsSelectedListener {
		void selectedIndices(List<Integer> indices);

		void selectedStrings(List<String> strings);
	}

	private String[] items = new String[0];
	private boolean[] selection = new boolean[0];
	/**
	 * A snapshot is taken on every open, so Cancel can undo the checkbox changes.
	 */
	private boolean[] selectionAtOpen = new boolean[0];
	private OnMultipleItemsSelectedListener listener;
	/**
	 * It is bound through super.setAdapter. After setItems or OK it holds the joined text as its
	 * one entry, so the spinner face shows the choice rather than the item list.
	 */
	private final ArrayAdapter<String> simpleAdapter;

	public MultiSelectionSpinner(Context context) {
		super(context);
		simpleAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		super.setAdapter(simpleAdapter);
	}

	public MultiSelectionSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		simpleAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		super.setAdapter(simpleAdapter);
	}

	public void setListener(OnMultipleItemsSelectedListener listener) {
		this.listener = listener;
	}

	public void setItems(String[] items) {
		this.items = items;
		// A new array both matches the new item count and clears every earlier choice.
		selection = new boolean[items.length];
		showSelection();
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		selection[which] = isChecked;
	}

	@Override
	public boolean performClick() {
		// clone() gives a separate array, while the dialog is handed the live one, so the snapshot
		// stays as it was.
		selectionAtOpen = selection.clone();
		// The dialog is not cancelable, so Back or an outside touch cannot close it without
		// running either OK or Cancel.
		new AlertDialog.Builder(getContext())
				.setMultiChoiceItems(items, selection, this)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showSelection();
						if (listener != null) {
							listener.selectedIndices(getSelectedIndices());
							listener.selectedStrings(getSelectedStrings());
						}
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The face was not redrawn while the dialog was open, so restoring the
						// array is enough.
						selection = selectionAtOpen;
					}
				})
				.show();
		return true;
	}

	private void showSelection() {
		simpleAdapter.clear();
		simpleAdapter.add(getSelectedItemsAsString());
	}

	public List<Integer> getSelectedIndices() {
		List<Integer> indices = new ArrayList<Integer>();
		// For example, items {"A","B","C"} with B and C checked give [1, 2] here and "B, C" from
		// getSelectedItemsAsString.
		for (int i = 0; i < items.length; i++) {
			if (selection[i])
				indices.add(i);
		}
		return indices;
	}

	private List<String> getSelectedStrings() {
		List<String> strings = new ArrayList<String>();
		for (int i = 0; i < items.length; i++) {
			if (selection[i])
				strings.add(items[i]);
		}
		return strings;
	}

	/** The chosen items joined by ", "; "" when none is chosen. */
	public String getSelectedItemsAsString() {
		return TextUtils.join(", ", getSelectedStrings());
	}

	/** The chosen indexes in ascending order joined by ","; "" when none is chosen. */
	public String getSelectedIndexs_() {
		return TextUtils.join(",", getSelectedIndices());
	}
}
