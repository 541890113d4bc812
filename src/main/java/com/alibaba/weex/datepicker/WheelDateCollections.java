/*
 * Runs linked year, month and day WheelView pickers. The year picked decides which months the
 * month wheel lists, and year plus month decide how many days the day wheel lists, using the
 * 31-day and 30-day month tables and the Gregorian leap-year rule. The bound fields and maxDay are
 * read while the init methods build adapters, and read again by the listeners on each change, so
 * set them before calling an init method. Each init method sets adapters and starting positions,
 * then attaches listeners that rebuild the wheels that depend on the changed one and, when an
 * OnChangeListener is set, report the picked date. The four-argument init reuses the same wheels
 * for month, day, hour and minute, and the getters turn wheel positions back into date strings.
 */
package com.alibaba.weex.datepicker;

import android.util.Log;
import android.view.View;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WheelDateCollections {
    /**
     * Chooses between 3 and 4 hundredths of screenheight when the init methods compute their item
     * height.
     */
    private boolean hasSelectTime;

    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    /**
     * Set only by the four-wheel constructor, so it is null with the other constructors. The
     * four-argument init and getTime dereference it, and getSelectTime returns an empty string
     * while it is null.
     */
    private WheelView wvHours;
    /**
     * The year wheel lists startYear..endYear inclusive, and every reader turns an index i back
     * into startYear + i. For example, index 120 gives 2020 with the default 1900.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    /**
     * In most init paths startMonth limits only the months of startYear and endMonth only those of
     * endYear. The three-argument initDateTimePicker applies them to every year.
     */
    private int startMonth = 1;
    private int endMonth = 12;
    /**
     * startDay and endDay bound the first and last month of the range in setDefautDay. The
     * set*MonthDay helpers apply them to every month, and there an endDay of 0 means the month's
     * full length.
     */
    private int startDay = 1;
    private int endDay = 31;
    /**
     * May be null, and every notification checks it first, so a picker built without a listener
     * still works but reports nothing.
     */
    private OnChangeListener listener;

    private int minDay = 0;
    /**
     * Zero means no extra cap. When it is nonzero it shortens the day list, bounded by the month
     * length: maxDay 20 in a 31-day month gives 1..20, while maxDay 40 gives 31.
     */
    private int maxDay = 0;


    /**
     * Public and set by the caller. The init methods read it only to compute itemHeight.
     */
    public int screenheight;

    /**
     * Builds a picker with no listener and no hours wheel, so changes are not reported and getTime
     * cannot be used.
     */
    public WheelDateCollections(WheelView yearWheel, WheelView monthWheel,
                   WheelView dayWheel) {
    	wvYear = yearWheel;
    	wvMonth = monthWheel;
    	wvDay = dayWheel;
    }

    /**
     * The only constructor that stores an OnChangeListener, so with any other constructor the
     * change strings are never sent.
     */
    public WheelDateCollections(WheelView yearWheel,WheelView monthWheel,
                   WheelView dayWheel,OnChangeListener listener) {
        wvYear = yearWheel;
        wvMonth = monthWheel;
        wvDay = dayWheel;
        this.listener = listener;
    }

    /**
     * Needed for the four-argument initDateTimePicker, getTime and getSelectTime, which read
     * wvHours. No listener is stored.
     */
    public WheelDateCollections(WheelView yearWheel,WheelView monthWheel,
                   WheelView dayWheel,WheelView hoursWheel) {
        wvYear = yearWheel;
        wvMonth = monthWheel;
        wvDay = dayWheel;
        wvHours = hoursWheel;
    }


    /**
     * Receives the date as "year.month.day" with no zero padding, sent after the wheels have been
     * rebuilt for the change.
     */
    public interface OnChangeListener{
        public void change(String dateValue);
    }

    public WheelDateCollections(boolean hasSelectTime){

    }

    public int getMinDay() {
        return minDay;
    }

    public void setMinDay(int minDay) {
        this.minDay = minDay;
    }

    public int getMaxDay() {
        return maxDay;
    }

    public void setMaxDay(int maxDay) {
        this.maxDay = maxDay;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getEndDay() {
        return endDay;
    }

    /**
     * An endDay of 0 lets the set*MonthDay helpers list the whole month instead of capping it.
     */
    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }
    
    public int getStartYear() {
        return startYear;
    }

    /**
     * Set this before an init call, because the year adapter is built from it then. The listeners
     * read the field again at change time, so changing it later shifts the index-to-year mapping
     * without rebuilding the wheel.
     */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /**
     * month is zero-based and day one-based: month 1 is February, since 1 % 12 + 1 = 2. The year
     * is clamped into startYear..endYear before it becomes an index, and maxDay, when nonzero,
     * caps every day list built here and in the listeners.
     */
    public void initWholeDateTimePicker(int year, int month, int day, int limitDay) {
        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
        String[] months_little = { "4", "6", "9", "11" };
        // The lists are final so the anonymous listeners below can capture them. Lookups compare
        // strings, so every month number is turned into a String before contains.
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);
        // Clamping keeps year - startYear inside the adapter. For example, 2200 becomes 2100,
        // which is index 200 with the default bounds.
        if (year > endYear) year = endYear;
        if (year < startYear) year = startYear;
        wvYear.setAdapter(new NumericWheelAdapter(startYear, endYear, "年"));// 设置"年"的显示数据
        wvYear.setCyclic(false);// 不循环滚动
        wvYear.setCurrentItem(year - startYear);// 初始化时显示的数据

        // Builds the month adapter for this year before any listener that reads the month wheel is
        // attached.
        setDefautMonth(year, month);
        wvMonth.setCyclic(false);
        // 初始化时显示的月
        // 判断大小月及是否闰年,用来确定"日"的数据
        int realMonth;
        // realMonth is the one-based month that setDefautDay compares with startMonth and
        // endMonth. An input of 12 wraps to January, which matches month % 12 + 1.
        if (month == 12) {
            realMonth = 1;
        } else {
            realMonth = month + 1;
        }
        wvDay.setCyclic(false);
        // For a zero-based month 0..11, month % 12 + 1 gives the calendar month 1..12, so 6 (July)
        // gives 7 and picks the 31-day branch.
        if (list_big.contains(String.valueOf(month % 12 + 1))) {
        	if (maxDay != 0) {
                // The cap never exceeds the month length: maxDay 15 gives 15, and maxDay 40 gives
                // 31.
                int tempMaxDay = maxDay > 31 ? 31 : maxDay;
                setDefautDay(year, realMonth, day, tempMaxDay);
            } else {
                setDefautDay(year, realMonth, day, 31);
            }
        } else if (list_little.contains(String.valueOf(month % 12 + 1))) {
        	if (maxDay != 0) {
                int tempMaxDay = maxDay > 30 ? 30 : maxDay;
                setDefautDay(year, realMonth, day, tempMaxDay);
            } else {
                setDefautDay(year, realMonth, day, 30);
            }
        } else {
            // 闰年
            if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
            	// This is the leap-year branch, where a year divisible by 4 but not 100, or by
            	// 400, counts: 2000 qualifies and 1900 does not. Clamping day to 29 keeps the
            	// index day - 1 inside the February list.
            	day = day > 29 ? 29 : day;
            	if (maxDay != 0) {
            	    int tempMaxDay = maxDay > 29 ? 29 : maxDay;
                    setDefautDay(year, realMonth, day, tempMaxDay);
                } else {
                    setDefautDay(year, realMonth, day, 29);
                }
            } else { // 平年
            	// In a common year February has 28 days, so for example day 30 becomes 28 and
            	// lands on the last item.
            	day = day > 28 ? 28 : day;
            	if (maxDay != 0) {
            		int tempMaxDay = maxDay > 28 ? 28 : maxDay;
                    setDefautDay(year, realMonth, day, tempMaxDay);
                } else {
                	setDefautDay(year, realMonth, day, 28);
                }
            }
        }

        // 添加"年"监听
        WheelView.OnWheelChangedListener wheelListener_year = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The year comes from the wheel index: index 120 with startYear 1900 gives 2020.
                int year_num = newValue + startYear;
                int month = getNumber(wvMonth);
                // month is the number shown before the list changes. The month adapter must be
                // rebuilt before getNumber reads the month wheel again, so month_num below comes
                // from the adapter that fits the new year.
                setMonth(year_num, month);

                // 判断大小月及是否闰年,用来确定"日"的数据
                int month_num = getNumber(wvMonth);
                // day_num is read from the day list as it was before this change. It is clamped
                // below to the new month's length so that setDefautDay gets an index inside the
                // list it builds. The 31-day branch needs no clamp, since no month is longer.
                int day_num = getNumber(wvDay);
                // month_num comes from the label of the rebuilt month list, so it is the real
                // calendar month even when that list starts at startMonth.
                if (list_big.contains(String.valueOf(month_num))) {
                	if (maxDay != 0) {
                		int tempMaxDay = maxDay > 31 ? 31 : maxDay;
                        setDefautDay(year_num, month_num, day_num, tempMaxDay);
                    } else {
                        setDefautDay(year_num, month_num, day_num, 31);
                    }
                } else if (list_little.contains(String.valueOf(month_num))) {
                    // For example, moving from 31 March to an April reached through the year
                    // change gives day_num 31, which becomes 30, so the last of the 30 items stays
                    // selected.
                    day_num = day_num > 30 ? 30 : day_num;
                    if (maxDay != 0) {
                    	int tempMaxDay = maxDay > 30 ? 30 : maxDay;
                        setDefautDay(year_num, month_num, day_num, tempMaxDay);
                    } else {
                        setDefautDay(year_num, month_num, day_num, 30);
                    }
                } else {
                    // The year test uses year_num, the newly selected year, so February switches
                    // between 28 and 29 days as the year wheel moves, for example from 2020 to
                    // 2021.
                    if (((year_num % 4 == 0) && (year_num % 100 != 0)) || (year_num % 400 == 0)) {
                        day_num = day_num > 29 ? 29 : day_num;
                        if (maxDay != 0) {
                        	int tempMaxDay = maxDay > 29 ? 29 : maxDay;
                            setDefautDay(year_num, month_num, day_num, tempMaxDay);
                        } else {
                            setDefautDay(year_num, month_num, day_num, 29);
                        }
                    } else {
                        day_num = day_num > 28 ? 28 : day_num;
                        if (maxDay != 0) {
                        	int tempMaxDay = maxDay > 28 ? 28 : maxDay;
                        	setDefautDay(year_num, month_num, day_num, tempMaxDay);
                        } else {
                            setDefautDay(year_num, month_num, day_num, 28);
                        }
                    }
                }

                // Sent as year.month.day without padding. The month and day parts are the numbers
                // the wheels show, so 2020年 3月 15日 gives "2020.3.15".
                if (listener != null) {
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(getNumber(wvMonth)) + "."
                            + String.valueOf(getNumber(wvDay)));
                }
            }
        };
        // 添加"月"监听
        WheelView.OnWheelChangedListener wheelListener_month = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // All three values come from wheel labels through getNumber, so year_num is the
                // year shown, not an index.
                int month_num = getNumber(wvMonth);
                int year_num = getNumber(wvYear);
                int day_num = getNumber(wvDay);

                if (list_big.contains(String.valueOf(month_num))) {
                	if (maxDay != 0) {
                		int tempMaxDay = maxDay > 31 ? 31 : maxDay;
                        setDefautDay(year_num, month_num, day_num, tempMaxDay);
                    } else {
                        setDefautDay(year_num, month_num, day_num, 31);
                    }
                } else if (list_little.contains(String.valueOf(month_num))) {
                    // For example, moving from March 31 to April gives day_num 30 and a list of
                    // 1..30 (or 1..maxDay when the cap is lower).
                    day_num = day_num > 30 ? 30 : day_num;
                	if (maxDay != 0) {
                		int tempMaxDay = maxDay > 30 ? 30 : maxDay;
                        setDefautDay(year_num, month_num, day_num, tempMaxDay);
                    } else {
                        setDefautDay(year_num, month_num, day_num, 30);
                    }
                } else {
                    // Switching to February in 2024 lists 29 days and in 2023 lists 28, with any
                    // larger selected day pulled down to the last one.
                    if (((year_num % 4 == 0) && (year_num % 100 != 0)) || (year_num % 400 == 0)) {
                        day_num = day_num > 29 ? 29 : day_num;
                        if (maxDay != 0) {
                        	int tempMaxDay = maxDay > 29 ? 29 : maxDay;
                            setDefautDay(year_num, month_num, day_num, tempMaxDay);
                        } else {
                            setDefautDay(year_num, month_num, day_num, 29);
                        }
                    } else {
                        day_num = day_num > 28 ? 28 : day_num;
                        if (maxDay != 0) {
                        	int tempMaxDay = maxDay > 28 ? 28 : maxDay;
                        	setDefautDay(year_num, month_num, day_num, tempMaxDay);
                        } else {
                        	setDefautDay(year_num, month_num, day_num, 28);
                        }
                    }
                }

                if (listener != null) {
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(getNumber(wvMonth)) + "."
                            + String.valueOf(getNumber(wvDay)));
                }

            }
        };

        // 添加"日"监听
        WheelView.OnWheelChangedListener wheelListener_day = new WheelView.OnWheelChangedListener() {
            // A day change alters no other wheel. It only reports the new date.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (listener != null) {
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(getNumber(wvMonth)) + "."
                            + String.valueOf(getNumber(wvDay)));
                }
            }
        };
        wvYear.addChangingListener(wheelListener_year);
        wvMonth.addChangingListener(wheelListener_month);
        wvDay.addChangingListener(wheelListener_day);

        // The division comes first and truncates: a screenheight of 1920 gives 19 * 3 = 57, or 19
        // * 4 = 76.
        int itemHeight = 0;
        if (hasSelectTime){
            itemHeight = screenheight / 100 * 3;
        }else{
            itemHeight = screenheight / 100 * 4;
        }
    }

    /**
     * Same setup as the four-argument version, except that the branches here do not apply maxDay
     * themselves. setDefautDay still applies maxDay in its last-month branches.
     */
    public void initWholeDateTimePicker(int year, int month, int day) {
        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
        String[] months_little = { "4", "6", "9", "11" };
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);
        if (year > endYear) year = endYear;
        if (year < startYear) year = startYear;
        wvYear.setAdapter(new NumericWheelAdapter(startYear, endYear, "年"));// 设置"年"的显示数据
        wvYear.setCyclic(false);// 不循环滚动
        wvYear.setCurrentItem(year - startYear);// 初始化时显示的数据

        setDefautMonth(year, month);
        wvMonth.setCyclic(false);
        // 初始化时显示的月
        // 判断大小月及是否闰年,用来确定"日"的数据
        int realMonth;
        if (month == 12) {
            realMonth = 1;
        } else {
            realMonth = month + 1;
        }
        wvDay.setCyclic(false);
        // For example, a zero-based month of 3 gives 4 (April), which is in list_little, so a
        // 30-day list is built.
        if (list_big.contains(String.valueOf(month % 12 + 1))) {
            setDefautDay(year, realMonth, day, 31);
        } else if (list_little.contains(String.valueOf(month % 12 + 1))) {
            setDefautDay(year, realMonth, day, 30);
        } else {
            // 闰年
            if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0))
            {
            	day = day > 29 ? 29 : day;
                setDefautDay(year, realMonth, day, 29);
            } else { // 平年
            	day = day > 28 ? 28 : day;
                setDefautDay(year, realMonth, day, 28);
            }
        }

        // 添加"年"监听
        WheelView.OnWheelChangedListener wheelListener_year = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The index is converted to a year the same way as in the four-argument version,
                // and setMonth then rebuilds the month list for that year before the day list is
                // rebuilt.
                int year_num = newValue + startYear;
                int month = getNumber(wvMonth);
                setMonth(year_num, month);

                // 判断大小月及是否闰年,用来确定"日"的数据
                int month_num = getNumber(wvMonth);
                int day_num = getNumber(wvDay);
                if (list_big.contains(String.valueOf(month_num))) {
                    setDefautDay(year_num, month_num, day_num, 31);
                } else if (list_little.contains(String.valueOf(month_num))) {
                    day_num = day_num > 30 ? 30 : day_num;
                    setDefautDay(year_num, month_num, day_num, 30);
                } else {
                    if (((year_num % 4 == 0) && (year_num % 100 != 0)) || (year_num % 400 == 0)) {
                        day_num = day_num > 29 ? 29 : day_num;
                        setDefautDay(year_num, month_num, day_num, 29);
                    } else {
                        day_num = day_num > 28 ? 28 : day_num;
                        setDefautDay(year_num, month_num, day_num, 28);
                    }
                }

                if (listener != null) {
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(getNumber(wvMonth)) + "."
                            + String.valueOf(getNumber(wvDay)));
                }
            }
        };
        // 添加"月"监听
        WheelView.OnWheelChangedListener wheelListener_month = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = getNumber(wvMonth);
                // This reads the year from the year wheel's label rather than from its index. Both
                // give the same number because the list starts at startYear.
                int year_num = getNumber(wvYear);
                int day_num = getNumber(wvDay);

                if (list_big.contains(String.valueOf(month_num))) {
                    setDefautDay(year_num, month_num, day_num, 31);
                } else if (list_little.contains(String.valueOf(month_num))) {
                    day_num = day_num > 30 ? 30 : day_num;
                    setDefautDay(year_num, month_num, day_num, 30);
                } else {
                    if (((year_num % 4 == 0) && (year_num % 100 != 0)) || (year_num % 400 == 0)) {
                        day_num = day_num > 29 ? 29 : day_num;
                        setDefautDay(year_num, month_num, day_num, 29);
                    } else {
                        day_num = day_num > 28 ? 28 : day_num;
                        setDefautDay(year_num, month_num, day_num, 28);
                    }
                }

                if (listener != null) {
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(getNumber(wvMonth)) + "."
                            + String.valueOf(getNumber(wvDay)));
                }

            }
        };

        // 添加"日"监听
        WheelView.OnWheelChangedListener wheelListener_day = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (listener != null) {
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(getNumber(wvMonth)) + "."
                            + String.valueOf(getNumber(wvDay)));
                }
            }
        };
        wvYear.addChangingListener(wheelListener_year);
        wvMonth.addChangingListener(wheelListener_month);
        wvDay.addChangingListener(wheelListener_day);

        // Same truncating computation as above: a screenheight of 1280 gives 12 * 3 = 36.
        int itemHeight = 0;
        if (hasSelectTime){
            itemHeight = screenheight / 100 * 3;
        }else{
            itemHeight = screenheight / 100 * 4;
        }
    }
    /**
     * Rebuilds the month list for the chosen year, following the same bounds as setDefautMonth.
     * monthNum is the month shown before; it stays selected and is moved only when it falls
     * outside those bounds.
     */
    protected void setMonth(int yearNum, int monthNum) {
    	if (yearNum == startYear) {
			wvMonth.setAdapter(new NumericWheelAdapter(startMonth, 12, "月"));
			// The list starts at startMonth, so monthNum sits at index monthNum - startMonth: with
			// startMonth 5, July is index 2.
			wvMonth.setCurrentItem(monthNum - startMonth);
			if (monthNum < startMonth) {
				// A month earlier than startMonth would give a negative index, so the first listed
				// month is selected instead.
				wvMonth.setCurrentItem(0);
			}
		} else if (yearNum == endYear) {
			wvMonth.setAdapter(new NumericWheelAdapter(1, endMonth, "月"));
			// The list begins at 1, so the index is monthNum - 1. If monthNum is past endMonth,
			// for example 11 with endMonth 6, the last item (index 5, June) is chosen.
			wvMonth.setCurrentItem(monthNum - 1);
			if (monthNum > endMonth) {
				wvMonth.setCurrentItem(endMonth - 1);
			}
		} else {
			wvMonth.setAdapter(new NumericWheelAdapter(1, 12, "月"));
			wvMonth.setCurrentItem(monthNum - 1);
		}
	}
    private int getNumber(WheelView v) {
        // The index is clamped to the last item because a list rebuilt shorter can leave the old
        // index past its end. For example, index 30 in a 28-item list reads item 27, "28日", giving
        // 28.
        int number = v.getCurrentItem();
        int number_count = v.getAdapter().getItemsCount();
        if (number > number_count - 1) {
            number = number_count - 1;
        }
        String number_text = v.getAdapter().getItem(number);
        // The last character of the item text is the one-character unit passed to the adapter,
        // such as 年, 月 or 日, and is stripped before parsing. Integer.valueOf throws
        // NumberFormatException when what remains is not a number.
        return Integer.valueOf(number_text.substring(0, number_text.length() - 1));
    }
    
    /**
	 * 设置当前月份
	 * 
	 * @param year
	 *            当前年
	 * @param month
	 *            当前月
	 */
	private void setDefautMonth(int year, int month) {
		// month is zero-based here. When the range covers one year the list runs
		// startMonth..endMonth, and calendar month month + 1 sits at index month - startMonth + 1:
		// with startMonth 3 and month 4, index 2 shows 5月.
		if (endYear == startYear) {
			wvMonth.setAdapter(new NumericWheelAdapter(startMonth, endMonth, "月"));
			wvMonth.setCurrentItem(month - startMonth + 1);
		} else {
			if (year == startYear) {
				wvMonth.setAdapter(new NumericWheelAdapter(startMonth, 12, "月"));
				wvMonth.setCurrentItem(month - startMonth + 1);
			} else if (year == endYear) {
				wvMonth.setAdapter(new NumericWheelAdapter(1, endMonth, "月"));
				// These lists begin at 1, so the zero-based month is already the index: month 4
				// selects 5月.
				wvMonth.setCurrentItem(month);
			} else {
				wvMonth.setAdapter(new NumericWheelAdapter(1, 12, "月"));
				wvMonth.setCurrentItem(month);
			}
		}
	}
	/**
	 * 设置当前日
	 * 
	 * @param year
	 *            当前年
	 * @param month
	 *            当前月
	 * @param m
	 *            当前月的天数
	 * @param day
	 *            当前日
	 */
	private void setDefautDay(int year, int month, int day, int m) {
		// month and day are one-based, and m is the length of that month after any maxDay cap the
		// caller applied. Lists start at startDay only in the range's first month and end early
		// only in its last month; every other month gets 1..m.
		if (startYear == endYear) {// 起始年相同时
			if (endMonth == startMonth) {// 起始月也相同
				if (maxDay == 0) {
					// In a range of a single month, the last day is the smaller of endDay and the
					// month length. For example, endDay 15 in a 31-day month gives startDay..15.
					wvDay.setAdapter(new NumericWheelAdapter(startDay, Math.min(endDay, m), "日"));
				} else {
					wvDay.setAdapter(new NumericWheelAdapter(startDay, maxDay, "日"));
				}
				wvDay.setCurrentItem(day - startDay);
			} else {
				if (month == startMonth) {
					wvDay.setAdapter(new NumericWheelAdapter(startDay, m, "日"));
					// The list starts at startDay, so day sits at index day - startDay: with
					// startDay 10, the 12th is index 2.
					wvDay.setCurrentItem(day - startDay);
				} else if (month == endMonth) {
					if (maxDay == 0) {
						// With no cap, the last month ends at the smaller of endDay and m. For
						// example, endDay 31 in a 30-day month gives 1..30.
						wvDay.setAdapter(new NumericWheelAdapter(1, Math.min(endDay, m), "日"));
					} else {// 约束条件的最大天数
						wvDay.setAdapter(new NumericWheelAdapter(1, maxDay, "日"));
					}
					wvDay.setCurrentItem(day - 1);
				} else {
					wvDay.setAdapter(new NumericWheelAdapter(1, m, "日"));
					wvDay.setCurrentItem(day - 1);
				}
			}

		} else if (startYear == year) {
			if (month == startMonth) {
				wvDay.setAdapter(new NumericWheelAdapter(startDay, m, "日"));
				wvDay.setCurrentItem(day - startDay);
			} else {
				wvDay.setAdapter(new NumericWheelAdapter(1, m, "日"));
				wvDay.setCurrentItem(day - 1);
			}
		} else if (endYear == year) {
			if (month == endMonth) {
				if (maxDay == 0) {
					wvDay.setAdapter(new NumericWheelAdapter(1, Math.min(endDay, m), "日"));
				} else if (maxDay > endDay){
					wvDay.setAdapter(new NumericWheelAdapter(1, Math.min(endDay, m), "日"));
				} else {// 约束条件的最大天数
					// Here maxDay is between 1 and endDay and becomes the last listed day as it
					// is, without a further check against m.
					wvDay.setAdapter(new NumericWheelAdapter(1, maxDay, "日"));
				}
				wvDay.setCurrentItem(day - 1);
			} else {
				wvDay.setAdapter(new NumericWheelAdapter(1, m, "日"));
				wvDay.setCurrentItem(day - 1);
			}
		} else {
			wvDay.setAdapter(new NumericWheelAdapter(1, m, "日"));
			wvDay.setCurrentItem(day - 1);
		}
	}
    /**
     * 初始化日期选择器设置X年~Y年
     *
     * @param year 起始显示年
     */
    public void initDateTimePicker(int year, int month) {
        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
        String[] months_little = { "4", "6", "9", "11" };
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);
        // Sets up only the year and month wheels, both cyclic, for a zero-based month. The year is
        // not clamped, and no OnChangeListener is notified from this setup.
        wvYear.setAdapter(new NumericWheelAdapter(startYear, endYear,"年"));// 设置"年"的显示数据
        wvYear.setCyclic(true);// 可循环滚动
        wvYear.setCurrentItem(year - startYear);// 初始化时显示的数据

        // The test startMonth < 13 accepts any startMonth from 1 to 12, and endMonth > 0 below
        // accepts any endMonth from 1 to 12.
        if (year == startYear && startMonth < 13) {
            wvMonth.setAdapter(new NumericWheelAdapter(startMonth, 12,"月"));// 设置"月"的显示数据
            // This list starts at startMonth, so the index is month + 1 - startMonth, and an
            // earlier month shows the first one.
            month = Math.max(month + 1 - startMonth, 0);
        }else if (year == endYear && endMonth > 0){
            // Outside startYear, the zero-based month is used directly as the index, so 4 selects
            // 5月.
            wvMonth.setAdapter(new NumericWheelAdapter(1, endMonth,"月"));// 设置"月"的显示数据
        }else{
            wvMonth.setAdapter(new NumericWheelAdapter(1, 12,"月"));// 设置"月"的显示数据
        }
            wvMonth.setCyclic(true);
            wvMonth.setCurrentItem(month);// 初始化时显示的月


        // 添加"年"监听
        WheelView.OnWheelChangedListener wheelListener_year = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The year comes from the wheel index, as in the other year listeners.
                int year_num = newValue + startYear;
                // The shown month stays selected where the new year's list holds it.
                int month_num = getNumber(wvMonth);
                if (year_num == startYear && startMonth < 13) {
                    wvMonth.setAdapter(new NumericWheelAdapter(startMonth, 12,"月"));// 设置"月"的显示数据
                    // The list starts at startMonth, so shown month m goes to index m -
                    // startMonth, clamped at 0. With startMonth 4 and m = 2 the index is 0, which
                    // selects April.
                    wvMonth.setCurrentItem(Math.max(month_num - startMonth, 0));
                }else if (year_num == endYear && endMonth > 0){
                    wvMonth.setAdapter(new NumericWheelAdapter(1, endMonth,"月"));// 设置"月"的显示数据
                    // A shown month past endMonth moves to the last one: with endMonth 6 and m = 9
                    // the index is 5, which selects June.
                    wvMonth.setCurrentItem(Math.min(month_num, endMonth) - 1);
                }else{
                    wvMonth.setAdapter(new NumericWheelAdapter(1, 12,"月"));// 设置"月"的显示数据
                    wvMonth.setCurrentItem(month_num - 1);
                }
            }
        };
        // Only the year wheel gets a listener in this setup, so moving the month wheel changes no
        // other wheel and reports nothing.
        wvYear.addChangingListener(wheelListener_year);
        int itemHeight = 0;

        if (hasSelectTime){
            itemHeight = screenheight / 100 * 3;
        }else{
            itemHeight = screenheight / 100 * 4;
        }
    }

    /**
     * Here startMonth..endMonth and startDay..endDay bound every year and every month, not just
     * the ends of the range. The year is clamped, month is zero-based, and the starting day sits
     * at index day - startDay.
     */
    public void initDateTimePicker(int year, int month, int day) {
        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
        String[] months_little = { "4", "6", "9", "11" };
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);
        if (year > endYear) {
        	year = endYear;
        }
        if (year < startYear) {
        	year = startYear;
        }
        wvYear.setAdapter(new NumericWheelAdapter(startYear, endYear,"年"));// 设置"年"的显示数据
        wvYear.setCyclic(false);// 不循环滚动
        wvYear.setCurrentItem(year - startYear);// 初始化时显示的数据

        // A zero-based month m sits at index m - startMonth + 1 in this startMonth-based list:
        // with startMonth 1, month 0 is index 0, January.
        wvMonth.setAdapter(new NumericWheelAdapter(startMonth, endMonth,"月"));// 设置"月"的显示数据
        wvMonth.setCyclic(false);
        wvMonth.setCurrentItem(month - startMonth + 1);// 初始化时显示的月


        wvDay.setCyclic(false);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month % 12 + 1))) {
            // For example, a zero-based month of 0 gives 0 % 12 + 1 = 1 (January), so
            // setBigMonthDay lists startDay up to 31 or endDay.
            setBigMonthDay();
        } else if (list_little.contains(String.valueOf(month % 12 + 1))) {
            setLittleMonthDay();
        } else {
            // 闰年
            if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)){
            	setLeapYearFebruaryDay();
            } else {
            	setCommonYearFebruaryDay();
            }
        }

        // 初始化时显示的日
        wvDay.setCurrentItem(day - startDay);

        // 添加"年"监听
        WheelView.OnWheelChangedListener wheelListener_year = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The listener takes the month from the month wheel's index plus startMonth
                // instead of parsing its label. This matches because the list begins at
                // startMonth.
                int year_num = newValue + startYear;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wvMonth.getCurrentItem() + startMonth))) {
                    setBigMonthDay();
                } else if (list_little.contains(String.valueOf(wvMonth.getCurrentItem() + startMonth))) {
                    setLittleMonthDay();
                } else {
                    // 闰年
                    if (((year_num % 4 == 0) && (year_num % 100 != 0)) || (year_num % 400 == 0))
                    	setLeapYearFebruaryDay();
                    else
                    	setCommonYearFebruaryDay();
                }
                if(listener!=null){
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(getNumber(wvMonth)) + "."
                            + String.valueOf(getNumber(wvDay)));
                }
            }
        };
        // 添加"月"监听
        WheelView.OnWheelChangedListener wheelListener_month = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The month list starts at startMonth, as in the year listener above.
                int month_num = newValue + startMonth;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                	// For example, index 2 with startMonth 1 is March, so setBigMonthDay rebuilds
                	// a list of up to 31 days.
                	setBigMonthDay();
                } else if (list_little.contains(String.valueOf(month_num))) {
                	setLittleMonthDay();
                } else {
                    // The leap-year test uses the year currently shown on the year wheel,
                    // converted from its index.
                    if (((wvYear.getCurrentItem() + startYear) % 4 == 0 && (wvYear.getCurrentItem() + startYear) % 100 != 0)
                            || (wvYear.getCurrentItem() + startYear) % 400 == 0){
                    	setLeapYearFebruaryDay();
                    } else {
                    	setCommonYearFebruaryDay();
                    }
                }
                if(listener!=null){
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(getNumber(wvMonth)) + "."
                            + String.valueOf(getNumber(wvDay)));
                }
            }
        };

        // 添加"日"监听
        WheelView.OnWheelChangedListener wheelListener_day = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if(listener!=null){
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(getNumber(wvMonth)) + "."
                            + String.valueOf(getNumber(wvDay)));
                }
            }
        };
        wvYear.addChangingListener(wheelListener_year);
        wvMonth.addChangingListener(wheelListener_month);
        wvDay.addChangingListener(wheelListener_day);

        int itemHeight = 0;
        if (hasSelectTime){
            itemHeight = screenheight / 100 * 3;
        }else{
            itemHeight = screenheight / 100 * 4;
        }
    }


    /**
     * The wheels take other roles in this layout: wvYear shows months 1..12, wvMonth days, wvDay
     * hours 0..23 and wvHours minutes 0..59. The year comes from the current Calendar date and is
     * used only for the February leap test. month is zero-based, day one-based, and h and minute
     * are used as indices directly.
     */
    public void initDateTimePicker(int month,int day ,int h,int minute){
        Calendar calendar=Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);
        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
        String[] months_little = { "4", "6", "9", "11" };
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        wvYear.setAdapter(new NumericWheelAdapter(1, 12,"月"));// 设置"月"的显示数据
        wvYear.setCyclic(true);// 可循环滚动
        // A zero-based month is the index into the 1..12 list, so 4 selects 5月.
        wvYear.setCurrentItem(month);// 初始化时显示的数据

        wvMonth.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            wvMonth.setAdapter(new NumericWheelAdapter(1, 31,"日"));
        }else if (list_little.contains(String.valueOf(month + 1))) {
            wvMonth.setAdapter(new NumericWheelAdapter(1, 30,"日"));
        } else{
            // 闰年
            if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0))
                wvMonth.setAdapter(new NumericWheelAdapter(1, 29,"日"));
            else
                wvMonth.setAdapter(new NumericWheelAdapter(1, 28,"日"));
        }

        // The day list starts at 1, so day 5 is index 4.
        wvMonth.setCurrentItem(day - 1);
        wvMonth.setVisibility(View.VISIBLE);

        wvDay.setAdapter(new NumericWheelAdapter(0, 23,"时"));// 设置"时"的显示数据
        wvDay.setCyclic(true);// 可循环滚动
        // Because the hour list starts at 0, each index equals its hour: h = 9 selects 9时.
        wvDay.setCurrentItem(h);// 初始化时显示的数据

        wvHours.setAdapter(new NumericWheelAdapter(0, 59,"分"));// 设置"分"的显示数据
        wvHours.setCyclic(true);// 可循环滚动
        // The minute list starts at 0 as well, so minute 30 is index 30.
        wvHours.setCurrentItem(minute);


        // 添加"年"监听
        WheelView.OnWheelChangedListener wheelListener_year = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // In this layout wvYear shows the months and wvMonth their days.
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(newValue + 1))) {
                    // newValue is the index of the month just selected on wvYear, so index 0
                    // (January) gives a 31-day list.
                    wvMonth.setAdapter(new NumericWheelAdapter(1, 31,"日"));
                } else if (list_little.contains(String.valueOf(newValue + 1))) {
                    wvMonth.setAdapter(new NumericWheelAdapter(1, 30,"日"));
                } else {
                    // 闰年
                    if (((year % 4 == 0) && (year % 100 != 0))
                            || (year % 400 == 0))
                        wvMonth.setAdapter(new NumericWheelAdapter(1, 29,"日"));
                    else
                        wvMonth.setAdapter(new NumericWheelAdapter(1, 28,"日"));
                }
                if(listener!=null){
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(wvMonth.getCurrentItem() + 1) + "."
                            + String.valueOf(wvDay.getCurrentItem() + 1));
                }
            }
        };
        // 添加"月"监听
        WheelView.OnWheelChangedListener wheelListener_month = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // wvMonth shows the days here, so its list keeps the length of the month on wvYear.
                int month_num = wvYear.getCurrentItem() + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    wvMonth.setAdapter(new NumericWheelAdapter(1, 31,"日"));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    wvMonth.setAdapter(new NumericWheelAdapter(1, 30,"日"));
                } else {
                    if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                        wvMonth.setAdapter(new NumericWheelAdapter(1, 29,"日"));
                    else
                        wvMonth.setAdapter(new NumericWheelAdapter(1, 28,"日"));
                }
                if(listener!=null){
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(wvMonth.getCurrentItem() + 1) + "."
                            + String.valueOf(wvDay.getCurrentItem() + 1));
                }
            }
        };

        // 添加"日"监听
        WheelView.OnWheelChangedListener wheelListener_day = new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if(listener!=null){
                    listener.change(String.valueOf(wvYear.getCurrentItem() + startYear) + "."
                            + String.valueOf(wvMonth.getCurrentItem() + 1) + "."
                            + String.valueOf(wvDay.getCurrentItem() + 1));
                }
            }
        };
        // The minute wheel gets no listener, so minute changes do not notify the OnChangeListener.
        wvYear.addChangingListener(wheelListener_year);
        wvMonth.addChangingListener(wheelListener_month);
        wvDay.addChangingListener(wheelListener_day);

        int itemHeight = 0;
        if (hasSelectTime){
            itemHeight = screenheight / 100 * 3;
        }else{
            itemHeight = screenheight / 100 * 4;
        }

    }

    /**
     * The list runs startDay up to the smaller of 28 and endDay: endDay 25 gives startDay..25, and
     * endDay 0 gives startDay..28.
     */
    private void setCommonYearFebruaryDay() {
    	if (endDay == 0) {
    		wvDay.setAdapter(new NumericWheelAdapter(startDay, 28, "日"));
		} else {
			int day = endDay > 28 ? 28 : endDay;
        	wvDay.setAdapter(new NumericWheelAdapter(startDay, day, "日"));
		}
	}

    /**
     * The same cap with 29 as the month length: endDay 31 gives startDay..29.
     */
    private void setLeapYearFebruaryDay() {
    	if (endDay == 0) {
    		wvDay.setAdapter(new NumericWheelAdapter(startDay, 29, "日"));
		} else {
			int day = endDay > 29 ? 29 : endDay;
        	wvDay.setAdapter(new NumericWheelAdapter(startDay, day, "日"));
		}
	}

    /**
     * The same cap with 30: endDay 30 gives startDay..30, and endDay 12 gives startDay..12.
     */
    private void setLittleMonthDay() {
    	if (endDay == 0) {
    		wvDay.setAdapter(new NumericWheelAdapter(startDay, 30, "日"));
		} else {
			int day = endDay > 30 ? 30 : endDay;
        	wvDay.setAdapter(new NumericWheelAdapter(startDay, day, "日"));
		}
	}

    /**
     * The same cap with 31: endDay 0 gives startDay..31.
     */
    private void setBigMonthDay() {
    	if (endDay == 0) {
    		wvDay.setAdapter(new NumericWheelAdapter(startDay, 31, "日"));
		} else {
			int day = endDay > 31 ? 31 : endDay;
        	wvDay.setAdapter(new NumericWheelAdapter(startDay, day, "日"));
		}
	}

    /**
     * Builds a yyyyMMddHH string followed by "00", from raw wheel indices: month and day are index
     * + 1, and the hour is the index itself. For example, year index 120 with startYear 1900,
     * month index 2, day index 4 and hour index 9 give "202003050900". It dereferences wvHours.
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        String mString = (wvMonth.getCurrentItem() + 1) + "";
        // A single digit gets a leading zero, so "3" becomes "03", while two digits are kept as
        // they are.
        if ((mString).length() > 1) {
            mString = "" + (wvMonth.getCurrentItem() + 1);
        } else {
            mString = "0" + (wvMonth.getCurrentItem() + 1);
        }

        String dString = (wvDay.getCurrentItem() + 1) + "";
        if ((dString).length() > 1) {
            dString = "" + (wvDay.getCurrentItem() + 1);
        } else {
            dString = "0" + (wvDay.getCurrentItem() + 1);
        }

        String hString = (wvHours.getCurrentItem() + 0) + "";
        if ((hString).length() > 1) {
            hString = "" + (wvHours.getCurrentItem() + 0);
        } else {
            hString = "0" + (wvHours.getCurrentItem() + 0);
        }


        // The parts are joined with no separators, and the last two digits are the fixed "00".
        sb.append( (wvYear.getCurrentItem() + startYear))
                .append(mString).append(dString)
                .append(hString).append("00");
        return sb.toString();
    }

    /**
     * Returns MMddHHmm for the four-wheel layout, where wvYear holds months, wvMonth days, wvDay
     * hours and wvHours minutes. For example, indices 2, 4, 9 and 30 give "03050930". Without
     * wvHours it returns an empty string.
     */
    public String getSelectTime() {
        StringBuffer sb = new StringBuffer();
        if (wvHours != null) {

            // In this layout wvYear shows months from 1, so index + 1 is the month number, padded
            // to two digits.
            String yString = (wvYear.getCurrentItem() + 1) + "";
            if ((yString).length() > 1) {
                yString = "" + (wvYear.getCurrentItem() + 1);
            } else {
                yString = "0" + (wvYear.getCurrentItem() + 1);
            }
            String mString = (wvMonth.getCurrentItem() + 1) + "";
            if ((mString).length() > 1) {
                mString = "" + (wvMonth.getCurrentItem() + 1);
            } else {
                mString = "0" + (wvMonth.getCurrentItem() + 1);
            }

            // The hour list starts at 0, so the index is used without adding 1: index 9 gives
            // "09".
            String dString = (wvDay.getCurrentItem()) + "";
            if ((dString).length() > 1) {
                dString = "" + (wvDay.getCurrentItem());
            } else {
                dString = "0" + (wvDay.getCurrentItem());
            }

            // The minute list also starts at 0, so index 5 gives "05".
            String hString = (wvHours.getCurrentItem() + 0) + "";
            if ((hString).length() > 1) {
                hString = "" + (wvHours.getCurrentItem() + 0);
            } else {
                hString = "0" + (wvHours.getCurrentItem() + 0);
            }
            sb.append(yString).append(mString).append(dString).append(hString);
        }
        return sb.toString();
    }
    /**
     * 返回选择的时间字符串，格式为：2014-02-08
     */
    public String getSelectedDateString() {
        // Month and day come from getNumber, so they match the labels even when a list starts at
        // startMonth or startDay. The year comes from the index plus startYear.
        StringBuffer sb = new StringBuffer();
        String mString = getNumber(wvMonth) + "";
        // A one-digit value gets a leading zero: month 3 gives "03", and 11 stays "11".
        if ((mString).length() > 1) {
            mString = "" + getNumber(wvMonth);
        } else {
            mString = "0" + getNumber(wvMonth);
        }

        String dString = getNumber(wvDay) + "";
        if ((dString).length() > 1) {
            dString = "" + getNumber(wvDay);
        } else {
            dString = "0" + getNumber(wvDay);
        }

        sb.append((wvYear.getCurrentItem() + startYear) + "-").append(
                (mString) + "-").append((dString));

        return sb.toString();
    }

    public String getYearAndMonth() {
        StringBuffer sb = new StringBuffer();

        // The raw indices are logged, not the month or year values they stand for.
        Log.i("selectedItem:", wvYear.getCurrentItem()+"year");
        Log.i("selectedItem:", wvMonth.getCurrentItem()+"month");
        int year = wvYear.getCurrentItem() + startYear;
        // The month comes from the label, so it is right even when the list starts at startMonth.
        // For example, 2020 and 7 give "2020-07".
        int month = getNumber(wvMonth);
        String mString = month + "";
        if ((mString).length() > 1) {
            mString = month + "";
        } else {
            mString = "0" + month;
        }
        sb.append((year + "-")).append((mString));
        return sb.toString();
    }

    public String getYear() {
        // The year is returned with no padding, computed from the index: index 0 gives the
        // startYear itself.
        return (wvYear.getCurrentItem() + startYear) + "";
    }

}
