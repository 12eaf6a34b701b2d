/*
 * Shows a bottom-anchored dialog with a month calendar for picking one day. The year, month and
 * date strings hold the current view; initTime rebuilds a 42-cell grid for a "yyyy-MM..." string
 * as leading blanks, one cell per day, then trailing blanks. The arrow buttons rerun initTime on
 * the string DateUtils.getNextDay returns for the first of the shown month with an offset of -1 or
 * 1. Only cells flagged selectable accept taps, and OK reports "year-month-date" to DateSelected.
 * The constructor's order initDialog, initView, initTime is required because initTime uses the
 * adapter and views that initView creates.
 */
package com.prilario.sys.view.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.DateModel;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.view.adapter.DateGrideAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatePicker {
    private Context context;
    private Dialog datePickerDialog;
    private TextView ok;
    private TextView cancel;
    private TextView dateText;
    private ImageView lastImage;
    private ImageView nextImage;
    private List<DateModel> dates = new ArrayList<DateModel>();
    /**
     * The week starts on Sunday, matching the first column of the seven-column grid; initTime
     * compares DateUtils.getWeekDay's result with these strings to count leading blanks.
     */
    private String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private RecyclerView recyclerView;
    private String year;
    private String month;
    private String date;
    private DateGrideAdapter dateGrideAdapter;
    private DateSelected dateSelected;
    private TextView monthTextView;
    private String selectedTime;
    /**
     * When true every day of the month is selectable; when false, days before selectedTime are
     * disabled.
     */
    private boolean isStartSelected = true;

    public DatePicker(Context context, String selectedTime, boolean isStartSelected) {
        this.context = context;
        // A null or empty value falls back to the current year and month.
        if(selectedTime == null || selectedTime.equals("")) {
            this.selectedTime = DateUtils.dateToString(new Date(), "yyyy-MM");
        }else{
            this.selectedTime = selectedTime;
        }
        this.isStartSelected = isStartSelected;
        initDialog();
        initView();
        initTime(this.selectedTime);
    }

    // 初始化dialog
    private void initDialog(){
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(context, R.style.TimePickerDialog);
            datePickerDialog.setCancelable(true);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.layout_date_select);
            datePickerDialog.setCanceledOnTouchOutside(false); // 外部点击不取消
            // This overrides the setCancelable(true) above, so the back key does not close the
            // picker.
            datePickerDialog.setCancelable(false);
            Window mWindow = datePickerDialog.getWindow();
            mWindow.setGravity(Gravity.BOTTOM);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = displayMetrics.widthPixels;
            mWindow.setAttributes(lp);
        }
    }

    private void initTime(String time) {
        year = time.split("-")[0];
        month = time.split("-")[1];
        monthTextView.setText(year + "年" + month + "月");
        // Integer.valueOf parses zero-padded values, for example "03" as 3.
        int days = DateUtils.getDays(Integer.valueOf(year), Integer.valueOf(month));
        String weekDate = DateUtils.getWeekDay(year + "-" + month + "-01");
        dates.clear();
        // The day is cleared on every rebuild, so only a cell tap sets it; the highlighted cell
        // does not.
        date = null;
        int position = 0;
        // Counts blank cells until the month's first weekday; for example, a month starting on
        // Wednesday gets three blanks, so day 1 sits at index 3.
        for (String week: weeks) {
            if(week.equals(weekDate)){
                break;
            }
            DateModel dateModel = new DateModel();
            dateModel.setSelect(false);
            dateModel.setDate("");
            dates.add(dateModel);
            position++;
        }
        for (int i = 0; i < days; i++) {
            if(!isStartSelected) {
                DateModel dateModel = new DateModel();
                dateModel.setDate(String.format("%02d", (i + 1)));
                try {
                    // Days strictly before selectedTime are disabled; that day itself and later
                    // days stay selectable.
                    if (DateUtils.stringToDate(year + "-" + month + "-" + String.format("%02d", (i + 1)), "yyyy-MM-dd").before(DateUtils.stringToDate(selectedTime, "yyyy-MM-dd"))) {
                        dateModel.setSelect(false);
                    } else {
                        dateModel.setSelect(true);
                    }
                } catch (Exception e) {

                }
                dates.add(dateModel);
            }else {
                DateModel dateModel = new DateModel();
                dateModel.setDate(String.format("%02d", (i + 1)));
                dateModel.setSelect(true);
                dates.add(dateModel);
            }
        }
        // 42 cells are six rows of seven; for example, a 31-day month starting on Saturday uses 6
        // + 31 = 37 cells and gets five trailing blanks.
        if(dates.size() < 42) {
            for (int i = dates.size(); i < 42; i++) {
                DateModel dateModel = new DateModel();
                dateModel.setSelect(false);
                dateModel.setDate("");
                dates.add(dateModel);
            }
        }
        dateGrideAdapter.setDates(dates);
        String currentDate = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        String currentYear = currentDate.split("-")[0];
        String currentMonth = currentDate.split("-")[1];
        if(year.equals(currentYear) && month.equals(currentMonth)) {
            String currentDay = currentDate.split("-")[2];
            // In the current month today's cell is highlighted; for example, the 15th with three
            // blanks gives index 15 - 1 + 3 = 17. Other months highlight day 1.
            dateGrideAdapter.setSelectedItem(Integer.valueOf(currentDay) - 1 + position);
        }else {
            dateGrideAdapter.setSelectedItem(position);
        }
    }

    // 初始化view
    private void initView() {
        cancel = (TextView) datePickerDialog.findViewById(R.id.date_cancel);
        dateText = (TextView) datePickerDialog.findViewById(R.id.date_time);
        ok = (TextView) datePickerDialog.findViewById(R.id.date_ok);
        lastImage = datePickerDialog.findViewById(R.id.date_image_last);
        nextImage = datePickerDialog.findViewById(R.id.date_image_next);
        monthTextView = datePickerDialog.findViewById(R.id.date_month);
        recyclerView = datePickerDialog.findViewById(R.id.date_recycle);
        // The lambdas read year and month at click time, so each tap steps from the month
        // currently shown.
        lastImage.setOnClickListener(v -> initTime(DateUtils.getNextDay(year + "-" +  month + "-01", -1)));
        nextImage.setOnClickListener(v -> initTime(DateUtils.getNextDay(year + "-" +  month + "-01", 1)));
        cancel.setOnClickListener(v -> {
            datePickerDialog.dismiss();
        });
        ok.setOnClickListener(v -> {
            if (dateSelected != null) {
                dateSelected.dateSelected(year + "-" + month + "-" +  date);
            }
            // The dialog closes whether or not a DateSelected listener is set.
            datePickerDialog.dismiss();
        });
        // The adapter is created here, after the views are found and before initTime first calls
        // setDates on it.
        dateGrideAdapter = new DateGrideAdapter(context, dates);
        dateGrideAdapter.setDateItemListener(i -> {
            // Blank cells and disabled days show a toast and leave the chosen day unchanged.
            if(dates.get(i).isSelect()) {
                date = dates.get(i).getDate();
                dateGrideAdapter.setSelectedItem(i);
                dateText.setText(year + "-" + month + "-" + dates.get(i).getDate());
            }else{
                Toast.makeText(context, "请选择正确的时间", Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView.setAdapter(dateGrideAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
    }

    public void setDateSelected(DateSelected dateSelected){
        this.dateSelected = dateSelected;
    }

    // 选择框显示
    public void show(String startTime, boolean isStartSelected) {
        // startTime must hold year and month separated by "-", because initTime splits it and
        // parses both parts.
        this.selectedTime = startTime;
        this.isStartSelected = isStartSelected;
        initTime(this.selectedTime);
        datePickerDialog.show();
    }

    // 时间选择
    public interface DateSelected{
        void dateSelected(String date);
    }
}
