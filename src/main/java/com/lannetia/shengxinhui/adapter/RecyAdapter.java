/*
 * Lists earnings notices, each row built from a mobile number, a time cut from the modify time,
 * and an amount. One click listener, the adapter itself, is shared by every row; the row's
 * position is stored as the view's tag at bind time, read back on click, and passed on to the
 * registered OnItemClickListener.
 */
package com.lannetia.shengxinhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.model.RollModel;

import java.util.List;

public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.ViewHolder> implements  View.OnClickListener{

    private Context context;
    private List<RollModel.Data> datas;
    public RecyAdapter( Context context, List<RollModel.Data> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public ViewHolder  onCreateViewHolder(ViewGroup  parent, int viewType) {
        View  view =  LayoutInflater.from(context).inflate(R.layout.cts_item, parent, false);
        ViewHolder   viewHolder   =   new  ViewHolder(view);
        // Set once per created view; the shared listener tells rows apart only through the tag
        // written in onBindViewHolder.
        view.setOnClickListener(this);
        return   viewHolder;
    }

    @Override
    public void  onBindViewHolder(final ViewHolder holder,  int  position) {
        int pos=position % datas.size();

        // substring(11,19) takes the eight characters at indices 11 through 18, so getModifyTime()
        // must return at least 19 characters; for a value laid out as yyyy-MM-dd HH:mm:ss this
        // yields the HH:mm:ss part.
        holder.cts_item_title.setText("恭喜 "+datas.get(position).getMobile()+" "+datas.get(position).getModifyTime().substring(11,19)+" 获得佣金  ");
        holder.cts_item_actualFee.setText(""+datas.get(position).getActualFee());

        // The tag holds the position at bind time; onClick casts it back to Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public   int  getItemCount() {
        return datas!=null?datas.size():0;
    }


    /**
     * item的click事件  需要借口
     */
    interface  OnItemClickListener {

        void  onItemClick(View view, int  position);

    }

    /**
     * 设置点击事件给item
     *
     * @param onItemClickListener
     */
    public  void  setOnItemClickListener(RecyAdapter.OnItemClickListener onItemClickListener) {
        this .onItemClickListener = onItemClickListener;
    }

    private  RecyAdapter.OnItemClickListener onItemClickListener;


    class  ViewHolder extends  RecyclerView.ViewHolder {
        TextView cts_item_title,cts_item_actualFee,cts_item_mobile,cts_item_modifyTime;
            public ViewHolder(View itemView) {
                super(itemView);
                cts_item_title=itemView.findViewById(R.id.cts_item_title);
                cts_item_actualFee=itemView.findViewById(R.id.cts_item_actualFee);
                cts_item_mobile=itemView.findViewById(R.id.cts_item_mobile);
                cts_item_modifyTime=itemView.findViewById(R.id.cts_item_modifyTime);

            }
        }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if  (onItemClickListener !=  null ) {
            onItemClickListener .onItemClick(v, (Integer)v.getTag());
        }
    }
}
