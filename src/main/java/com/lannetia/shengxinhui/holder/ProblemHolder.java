/*
 * Shows one FAQ entry that expands and collapses. The open state lives on the model object rather
 * than the holder, so it carries over when a recycled row is bound to the same entry. upDate
 * renders views from that flag, and a tap on the status strip swaps the views and flips the flag.
 * The body text joins every sub-entry's title and content.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.model.ProblemModel;

import java.util.List;

public class ProblemHolder extends BaseHolder {
    private TextView tvTitle, tvStatus, tvContent;
    public ProblemModel.Problem data;
    private ImageView ivStatus;
    private LinearLayout llStatus;

    public ProblemHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        llStatus = itemView.findViewById(R.id.ll_status);
        tvStatus = itemView.findViewById(R.id.tv_status);
        ivStatus = itemView.findViewById(R.id.iv_status);
        tvContent = itemView.findViewById(R.id.tv_content);
        llStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch reads the old flag to show the opposite state, so the flip on the
                // toggle line below must come after it.
                if (data.isOpen()){
                    tvStatus.setText("展开");
                    ivStatus.setImageResource(R.mipmap.ic_problem_item_close);
                    tvContent.setVisibility(View.GONE);
                }else {
                    tvStatus.setText("收起");
                    ivStatus.setImageResource(R.mipmap.ic_problem_item_open);
                    tvContent.setVisibility(View.VISIBLE);
                }
                data.setOpen(!data.isOpen());
            }
        });
    }

    @Override
    public void upDate(Context context, BaseModel data, int position) {
        this.data = (ProblemModel.Problem) data;
        // 收起 is offered while the entry is open and 展开 while it is closed, each with the matching
        // icon.
        if (this.data.isOpen()){
            tvStatus.setText("收起");
            ivStatus.setImageResource(R.mipmap.ic_problem_item_open);
            tvContent.setVisibility(View.VISIBLE);
        }else {
            tvStatus.setText("展开");
            ivStatus.setImageResource(R.mipmap.ic_problem_item_close);
            tvContent.setVisibility(View.GONE);
        }
        List<ProblemModel.ZK> zk = this.data.getZk();
        tvTitle.setText(""+this.data.getName());
        String content = "";
        // Each sub-entry adds its title line and its content line. For example, two entries give
        // "t1\nc1\nt2\nc2\n" with a trailing newline, and an empty list gives empty text.
        for (int i = 0; i < zk.size(); i++) {
            content = content + zk.get(i).getTitle() +"\n"+zk.get(i).getContent()+"\n";
        }
        tvContent.setText(content);
    }
}
