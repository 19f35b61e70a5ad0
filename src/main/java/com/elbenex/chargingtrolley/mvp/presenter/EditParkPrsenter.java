/*
 * Sends user id, ParkSPort and Name to an EditPaekImple with itself as the callback, and forwards
 * the reported data and message to the wrapped listener on success or failure.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.EditPaekImple;

public class EditParkPrsenter implements OnCodelistener {
    private OnCodelistener onCodelistener;
    private EditPaekImple mEditPaekImple;

    public EditParkPrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        mEditPaekImple = new EditPaekImple();
    }

    public void loadingData(String userId, String ParkSPort, String Name) {
        mEditPaekImple.Add_params(userId, ParkSPort, Name, this);
    }

    /**
     * Once both fields are null, late callbacks are discarded and loadingData throws
     * NullPointerException.
     */
    public void detach() {
        mEditPaekImple = null;
        onCodelistener = null;
    }

    /**
     * Skipped silently after detach.
     */
    @Override
    public void onSuccess(String Data, String Message) {
        if (onCodelistener != null) {
            onCodelistener.onSuccess(Data, Message);
        }
    }

    @Override
    public void onFailure(String Data, String Message) {
        if (onCodelistener != null) {
            onCodelistener.onFailure(Data, Message);
        }
    }
}
