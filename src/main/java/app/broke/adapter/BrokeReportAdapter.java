/*
 * Lists report entries, each with a title, text, publish time, status label and coloured brand
 * badge. The holder maps the numeric status to a label and a colour, then picks the badge colour
 * from the brand text. Last, it builds a rounded background for the badge.
 */
package app.broke.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.broken.entities.BrokeIndexEntity;

import app.news.core.base.BaseRecyclerAdapter;

public class BrokeReportAdapter extends BaseRecyclerAdapter<BrokeIndexEntity.Report> {


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ReportViewHolder) holder).bindData(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View baseView = LayoutInflater.from(mContext).inflate(R.layout.item_broke_report, parent, false);
        return new ReportViewHolder(baseView, mItemListener);
    }


    private class ReportViewHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private TextView stateView;
        private TextView brandView;

        public ReportViewHolder(View itemView, BaseRecyclerListener listener) {
            super(itemView, listener);
            titleView = itemView.findViewById(R.id.tv_report_title);
            contentView = itemView.findViewById(R.id.tv_report_content);
            timeView = itemView.findViewById(R.id.tv_report_time);
            stateView = itemView.findViewById(R.id.tv_deal_state);
            brandView = itemView.findViewById(R.id.tv_report_status);

        }


        /**
         * Every shown field is set again on each bind, so a recycled row never keeps a previous
         * report's label, colour or badge.
         */
        public void bindData(int position) {
            BrokeIndexEntity.Report report = mList.get(position);
            titleView.setText(report.getTitle());
            contentView.setText(report.getText());
            timeView.setText(report.getPublished());
            // Starts empty, so a status outside 1 to 5 shows no label.
            String state = "";
            switch (report.getStatus()) {
                case 1:
                    state = "未通过";
                    break;
                case 2:
                    state = "待处理";
                    break;
                case 3:
                    state = "处理中";
                    break;
                case 4:
                    state = "已处理";
                    break;
                case 5:
                    state = "审核中";
                    break;
            }
            stateView.setText(state);

            // Only status 2 gets the highlight colour; every other status, including unknown ones,
            // uses the dark text colour.
            if (report.getStatus() == 2) {
                stateView.setTextColor(mContext.getResources().getColor(R.color.color_1d9beb));
            } else {
                stateView.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            }
            // 建议-#5375E8  投诉-#F44A4A 咨询-#1D9BEB
            String brand = report.getBrand();
            brandView.setText(brand);
            int color;
            // An empty brand is shown with the 建议 label and gets the same colour as any brand that
            // matches neither named case.
            if (!brand.isEmpty()) {
                switch (brand) {
                    case "投诉":
                        color = mContext.getResources().getColor(R.color.color_f44a4a);
                        break;
                    case "咨询":
                        color = mContext.getResources().getColor(R.color.color_1d9beb);
                        break;
                    // Any other non-empty brand falls through to this colour, so new brand values
                    // still get a badge colour.
                    default:
                        color = mContext.getResources().getColor(R.color.color_5375e8);
                }
            } else {
                brandView.setText("建议");
                color = mContext.getResources().getColor(R.color.color_5375e8);
            }
            // The radius is read as whole pixels from the DIMEN_8DP dimension in the player
            // library's resources.
            int radius = mContext.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_8DP);
            // The eight-value array sets two of its four x/y pairs to the radius and leaves the
            // other two at zero; color is the one chosen above.
            GradientDrawable backgroundDrawable = ShapeUtils.createRectangleGradientDrawable(new float[]{0, 0, radius, radius, 0, 0, radius, radius}, color);
            brandView.setBackground(backgroundDrawable);
        }


    }


}
