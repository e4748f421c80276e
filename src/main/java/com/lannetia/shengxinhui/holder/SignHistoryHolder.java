/*
 * Binds one sign-in reward record to a row by showing the reward name, the time and the bean
 * amount. The amount's colour and sign depend on the reward name.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.model.SignHistoryModel;

public class SignHistoryHolder extends BaseHolder {
    private TextView Sgin_type, Sgin_time, Sgin_fh, Sgin_num;
    SignHistoryModel.Data data;
    Context mContext;

    public SignHistoryHolder(View view) {
        super(view);
        Sgin_type = itemView.findViewById(R.id.Sgin_type);
        Sgin_time = itemView.findViewById(R.id.Sgin_time);
        Sgin_fh = itemView.findViewById(R.id.Sgin_fh);
        Sgin_num = itemView.findViewById(R.id.Sgin_num);

    }

    @Override
    public void upDate(Context context, BaseModel data, int position) {
        mContext = context;
        this.data = (SignHistoryModel.Data) data;
        Sgin_type.setText(this.data.getReward_name());
        Sgin_time.setText(this.data.getReward_time());
        // An exact match on the sign-in name turns both the sign and the number red. A name
        // containing 补签 hides the sign and turns the number green. Any other name changes neither
        // colour nor visibility, so those views keep what the row had before.
        if (this.data.getReward_name().equals("签到领豆")) {
            Sgin_fh.setTextColor(mContext.getResources().getColor(R.color.red_DD3624));/*DD3624*/
            Sgin_num.setTextColor(mContext.getResources().getColor(R.color.red_DD3624));
        } else if (this.data.getReward_name().contains("补签")) {
            Sgin_fh.setVisibility(View.GONE);
            Sgin_num.setTextColor(mContext.getResources().getColor(R.color.green_14D901));
        }
        // The bean amount is applied last, whatever branch ran above.
        Sgin_num.setText(this.data.getReward_beans());
    }
}
