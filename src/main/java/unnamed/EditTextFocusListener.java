package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int type;

    public EditTextFocusListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object target = this.target;
        switch (type) {
            default:
                EditTextFocusHelper.handleFocusChange((EditText[]) target, view, hasFocus);
                return;
            case 0:
                CnpjFormViews cnpjFormViews = (CnpjFormViews) target;
                int i = CnpjDialogFragment.DEFAULT_FLAG;
                NullChecks.checkParameterNotNull(cnpjFormViews, "$binding");
                EditText editText = cnpjFormViews.documentField;
                Editable text = editText.getText();
                NullChecks.checkValueNotNull(text, "getText(...)");
                // Keep digits only
                Pattern compile = Pattern.compile("[^0-9]");
                NullChecks.checkValueNotNull(compile, "compile(...)");
                String replaceAll = compile.matcher(text).replaceAll("");
                NullChecks.checkValueNotNull(replaceAll, "replaceAll(...)");
                editText.setText(replaceAll);
                return;
        }
    }
}
