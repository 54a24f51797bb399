/*
 * Shows a color wheel with a saturation-value bar and an optional opacity bar in a dialog, and
 * hands the chosen color to a listener when Sure is pressed. Title, opacity choice and starting
 * color come from the constructors and setters before the view is built. onCreateView binds the
 * views, applies those values and then wires the listeners, in that order because the later two
 * steps use the bound fields. Each wheel change overwrites selectedColor, which Sure reports.
 */
package tai.mengzhu.circle.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.xzobyv.zchbsek.xzmmhki.R;

public class ColorPickerDialog extends DialogFragment {
    private ColorPickedListener listener;
    private final String title;
    private final boolean showOpacity;

    private TextView titleView;
    private QMUIAlphaImageButton sureButton;

    private ColorPicker colorPicker;
    private SVBar svBar;
    private OpacityBar opacityBar;

    /**
     * Starts as blue unless setInitialColor runs first, and is what Sure reports if the wheel is
     * never moved.
     */
    private int selectedColor = Color.BLUE;

    public interface ColorPickedListener {
        void onColorPicked(int color);
    }

    /**
     * A dialog rebuilt by the system uses this no-argument constructor, so it comes back with the
     * default title and with the opacity bar shown.
     */
    public ColorPickerDialog() {
        this("颜色选择");
    }

    public ColorPickerDialog(String title) {
        this(title, true);
    }

    public ColorPickerDialog(String title, boolean showOpacity) {
        this.title = title;
        this.showOpacity = showOpacity;
    }

    private void applyInitialValues() {
        titleView.setText(title);
        colorPicker.addSVBar(svBar);
        // The opacity bar is linked even when it is hidden.
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.setColor(selectedColor);
    }

    private void setListeners() {
        colorPicker.setOnColorChangedListener(this::onColorChanged);
        sureButton.setOnClickListener(this::onSureClicked);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.dialog_color_picker_title);
        sureButton = view.findViewById(R.id.dialog_color_picker_sure);

        colorPicker = view.findViewById(R.id.dialog_color_picker_colorPicker);
        svBar = view.findViewById(R.id.dialog_color_picker_svbar);
        opacityBar = view.findViewById(R.id.dialog_color_picker_opacity);

        if (!showOpacity) {
            // Hides the opacity label together with its bar so no empty caption remains.
            view.findViewById(R.id.dialog_color_picker_tv_opacity).setVisibility(View.GONE);
            opacityBar.setVisibility(View.GONE);
        }
    }

    private void onColorChanged(int color) {
        selectedColor = color;
    }

    private void onSureClicked(View v) {
        // A copy rebuilt after a configuration change has no listener, so Sure only closes it.
        if (listener != null) {
            listener.onColorPicked(selectedColor);
        }
        dismiss();
    }

    /**
     * Only the field changes, so calling this after the view exists does not move the wheel; call
     * it before the dialog is shown.
     */
    public ColorPickerDialog setInitialColor(int color) {
        selectedColor = color;
        return this;
    }

    public ColorPickerDialog setListener(ColorPickedListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_color_picker, container, false);
        bindViews(view);
        applyInitialValues();
        setListeners();
        return view;
    }
}
