package com.elbenex.chargingtrolley.activity;

import com.elbenex.chargingtrolley.bean.UploadParkDataInfo;

/**
 * 产权证明: up to three photos proving the space is the applicant's (imgIndex 6-8), started by
 * InputDataActivity for result 300; returns belongImg1..3. See ParkDataActivity.
 */
public class PropertyDataActivity extends ParkDataActivity {

    @Override
    int resultCode() {
        return 300;
    }

    @Override
    String title() {
        return "产权证明";
    }

    @Override
    String[] keys() {
        return new String[]{"belongImg1", "belongImg2", "belongImg3"};
    }

    @Override
    int firstIndex() {
        return 6;
    }

    @Override
    String[] refs(UploadParkDataInfo.DataBean data) {
        return new String[]{data.getBelongImg1(), data.getBelongImg2(), data.getBelongImg3()};
    }
}
