/*
 * Relays an add-plate request (a user id and six plate strings) to an AddPlateImple, handing
 * itself over as the callback. Whatever onSuccess or onFailure that call reports is forwarded to
 * the listener given at construction, unless detach has cleared it.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.AddPlateImple;

public class AddPlatePrsenter implements OnCodelistener {
    private OnCodelistener onCodelistener;
    private AddPlateImple addPlateImple;

    public AddPlatePrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        addPlateImple = new AddPlateImple();
    }

    /**
     * Must not run after detach, because the cleared AddPlateImple field would then throw
     * NullPointerException.
     */
    public void loadingData(String userId, String plateNumber,String plateNumbertwo,String plateNumberthree,String plateNumberfour,String plateNumberfive,
                            String plateNumbersix) {
        addPlateImple.Add_params(userId, plateNumber,plateNumbertwo,plateNumberthree,plateNumberfour,plateNumberfive,
                plateNumbersix,this);
    }

    public void detach() {
        addPlateImple = null;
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
