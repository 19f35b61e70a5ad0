/*
 * Sends user id, Did, name and delStatus to a DeletePlateImple with itself as the callback, and
 * forwards each success or failure, with its data and message, to the stored listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.DeletePlateImple;

public class DeletePlatePresenter implements OnCodelistener {
    private OnCodelistener onCodelistener;
    private DeletePlateImple deletePlateImple;

    public DeletePlatePresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        deletePlateImple = new DeletePlateImple();
    }

    /**
     * The four strings reach Add_params in the same order.
     */
    public void loadingData(String userId, String Did,String name,String delStatus) {
        deletePlateImple.Add_params(userId, Did,name, delStatus,this);
    }

    /**
     * After detach, results are dropped by the null checks, and loadingData throws
     * NullPointerException.
     */
    public void detach() {
        deletePlateImple = null;
        onCodelistener = null;
    }
    @Override
    public void onSuccess(String Data, String Message) {
        if (onCodelistener!= null){
            onCodelistener.onSuccess(Data, Message);
        }
    }

    @Override
    public void onFailure(String Data, String Message) {
        if (onCodelistener!= null){
            onCodelistener.onFailure(Data, Message);
        }    }
}
