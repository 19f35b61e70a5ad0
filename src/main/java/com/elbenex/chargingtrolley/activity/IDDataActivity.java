package com.elbenex.chargingtrolley.activity;

import com.elbenex.chargingtrolley.bean.UploadParkDataInfo;

/**
 * 身份证照片: the front and back of the applicant's ID card (imgIndex 4-5), started by
 * InputDataActivity for result 200; returns idcardImg1 and idcardImg2. See ParkDataActivity.
 */
public class IDDataActivity extends ParkDataActivity {

    @Override
    int resultCode() {
        return 200;
    }

    @Override
    String title() {
        return "身份证照片";
    }

    @Override
    String[] keys() {
        return new String[]{"idcardImg1", "idcardImg2"};
    }

    @Override
    int firstIndex() {
        return 4;
    }

    @Override
    String[] refs(UploadParkDataInfo.DataBean data) {
        return new String[]{data.getIdcardImg1(), data.getIdcardImg2()};
    }
}
