/*
 * Passes a phone, nick, code and type to a ModifyNickImple and relays the reply to the listener
 * supplied at construction. The presenter registers itself as the impl's callback, so every
 * outcome reaches the listener through onSuccess or onFailure below.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ModifyNickImple;

public class ModifyNickPersenter implements OnCodelistener {
    private ModifyNickImple modifyNickImple;
    private OnCodelistener onCodelistener;

    public ModifyNickPersenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        modifyNickImple = new ModifyNickImple();
    }

    /**
     * This must run before detach, since afterwards the impl field is null and this call throws
     * NullPointerException.
     */
    public void loadingData( String phonen, String nick, String code,String type) {
        modifyNickImple.Add_params( phonen, nick, code,type,this);
    }


    public void detach() {
        modifyNickImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String msg, String key) {
        // A reply that arrives after detach is dropped here and never reaches the released
        // listener.
        if (onCodelistener != null) {
            onCodelistener.onSuccess(msg, key);
        }
    }

    @Override
    public void onFailure(String msg, String key) {
        if (onCodelistener != null) {
            onCodelistener.onFailure(msg, key);
        }
    }


}
