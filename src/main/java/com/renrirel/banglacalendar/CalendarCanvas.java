/*
 * Draws a month calendar of Bangla dates on a full-screen canvas, with year and month picker
 * screens, a two-level pop-up menu and per-day notes kept in a record store. Key presses are
 * normalised by KeyCodeAdapter and routed by keyPressed to the travel methods or to fireCommand.
 * Those methods change the calendar cursor and selection fields held in the shared DateCalculate
 * object, or this class's own picker fields, and then request a repaint. paint reads currentWindow
 * ("calendar", "month" or "year") to choose which screen to draw, then overlays the menu while
 * menuSelect is set. Notes are saved and looked up under keys that getDateValue builds from the
 * selected Bangla year, zero-based month and date.
 */
package com.renrirel.banglacalendar;

import com.renrirel.displayable.CustomForm;
import com.renrirel.utils.CustomLanguage;
import com.renrirel.utils.Default;
import com.renrirel.utils.Frame;
import com.renrirel.utils.KeyCodeAdapter;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Also acts as the command listener for the CustomForm it opens, so a "Back" command on that form
 * returns here.
 */
public class CalendarCanvas extends Canvas implements CommandListener {

    private MyMidlet parent;
    /**
     * Note store opened under the name "notefile"; an empty string from GetNote means the day has
     * no note.
     */
    private Records record;
    private BanglaFont banglaFont = new BanglaFont();
    /**
     * Holds the calendar cursor (currentX, currentY), the selected and current dates and the
     * per-month grids date_mat; every navigation method changes its fields directly.
     */
    private DateCalculate dateCalculate = new DateCalculate();
    /**
     * Row 0 lists the top-level items and row i + 1 holds the submenu of item i. Because
     * selectedMenuIndex1 wraps within 0..4, menus[selectedMenuIndex1 + 1] always indexes rows
     * 1..5. An empty row means the item has no submenu, and only the last item has one here.
     */
    private String[][] menus = {{"ingreji tarikh", "bangla tarikh", "mase zan", "bochhore zan", "ajker tothzo"}, {}, {}, {}, {}, {"songbad shirOnam", "krriSi tothzo", "ei dine", "rashifol", "ajker Tivi"}};
    /**
     * Height of one menu row in pixels; five items make a menu 5 * 20 + 1 = 101 pixels tall.
     */
    private int menuItemH = 20;
    private int menuLevel = 0;
    private int menuW = 120;
    /**
     * menuH, menuT and menuLeft are written by drawMenu1 and drawMenu2 and read by upTravel and
     * downTravel for their partial repaint, so they describe whichever menu was drawn last.
     */
    private int menuH, menuT, selectedMenuIndex1 = 0, selectedMenuIndex2 = 0, menuLeft;
    /**
     * Year picker page of five rows filled by setYear; only the first Global.numYearSelectColumn
     * columns are used, so that value must not exceed 5.
     */
    private int[][] DurationArray = new int[5][5];
    /**
     * Cursor in the year picker grid, kept apart from the calendar cursor in dateCalculate.
     */
    private int currentX = 0;
    private int currentY = 0;
    /**
     * Images indexed by a decimal digit, used by drawYear and monthCalendarDraw to draw numbers.
     */
    final Image[] img = About.showAbout();
    private Input inputNote;
    /**
     * When false, the next select action opens the menu instead of the note editor; keyPressed
     * clears it for one key code and fireCommand sets it back.
     */
    private boolean note = true;
    private boolean menuSelect = false;
    /**
     * Year that anchors the year picker; setYear fills the page that contains it, and paging moves
     * it by one whole page.
     */
    private int duration;
    /**
     * Scratch field shared by the Bangla text loops: the index of a glyph's last entry, which
     * holds its advance width rather than a line.
     */
    private int iter;
    /**
     * Calendar grid size; date_mat cells that hold no day contain 0.
     */
    private int rows = 6;
    private int cols = 7;
    /**
     * Zero-based month highlighted in the month picker.
     */
    private int selectedMonth = 0;
    /**
     * Active screen: "calendar", "month" or "year"; paint draws any other value as the year
     * picker.
     */
    private String currentWindow = "calendar";
    /**
     * Each row lists indices into banglaFont.CharAt that spell one month name, in
     * SelectedBanglaMonth order. The final entry is not drawn; selectedMonth_DayNameDraw uses it
     * as the name's pixel width for centring.
     */
    private byte[][] BanglaMonth = {
        {7, 20, 25, 3, 9, 43}, //vaisakh
        {7, 13, 35, 34, 35},
        {1, 26, 3, 29, 42},
        {25, 31, 3, 20, 15, 36},
        {21, 3, 16, 31, 25},
        {1, 4, 25, 33, 17, 42},
        {8, 3, 4, 14, 32, 8, 45},
        {0, 10, 31, 3, 28, 3, 30, 15, 63},
        {5, 18, 6, 26, 32},
        {22, 3, 11, 24},
        {19, 3, 24, 10, 36, 17, 50},
        {7, 12, 2, 31}
    };

    /**
     * Opens the note store, passes today's Bangla date key to checkValidity, and switches to full
     * screen. A failing check is only printed, so the canvas is still built.
     */
    public CalendarCanvas(MyMidlet parent) {
        this.parent = parent;
        this.record = new Records("notefile");
        try {
            record.checkValidity(getDateValue(dateCalculate.CurrentBanglaYear, dateCalculate.CurrentBanglaMonth, dateCalculate.CurrentBanglaDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setFullScreenMode(true);
    }

    // Builds the note key: year followed by zero-padded month and date.
    private String getDateValue(int year, int month, int date) {
        String date_value = year + "";
        // Month and date are padded to two digits, so every key has a fixed shape. For example,
        // year 1420, month 0 and date 5 give "14200005".
        if (month < 10) {
            date_value += 0;
        }
        date_value += month;
        if (date < 10) {
            date_value += 0;
        }
        date_value += date;
        return date_value;
    }

    /**
     * Moves the selection to a date chosen elsewhere. For a Bangla date, setCalendar is called
     * afterwards to rebuild the grids for the new year. For an English date the English fields are
     * set and setEnglishDate is called.
     */
    public void setFirstDayOfCurrentMonth(int date, int month, int year, boolean isEnglishDate) {
        if (isEnglishDate == false) {
            dateCalculate.SelectedBanglaDate = date;
            dateCalculate.SelectedBanglaMonth = month;
            // Shifts dateCalculate.year by the same amount as the Bangla year, so going from 1420
            // to 1422 adds 2. The difference must be taken before the next line overwrites
            // SelectedBanglaYear, or it would be zero.
            dateCalculate.year += (year - dateCalculate.SelectedBanglaYear);
            dateCalculate.SelectedBanglaYear = year;
            dateCalculate.setCalendar();
        } else {
            dateCalculate.SelectedEnglishDate = date;
            dateCalculate.SelectedEnglishMonth = month;
            dateCalculate.SelectedEnglishYear = year;
            dateCalculate.setEnglishDate();
        }
    }

    /**
     * Draws the year as four digit images 8 pixels apart, starting at x; for example, 1420 yields
     * digits 1, 4, 2 and 0. A year above 9999 would give a first digit index above 9.
     */
    private void drawYear(Graphics g, int year, int x, int y) {
        int a, b, c, d;
        a = year / 1000;
        b = year % 1000 / 100;
        c = year % 100 / 10;
        d = year % 10;
        g.setColor(Global.textColor);
        g.drawImage(img[a], x, y, Global.alignC);
        g.drawImage(img[b], x + 8, y, Global.alignC);
        g.drawImage(img[c], x + 16, y, Global.alignC);
        g.drawImage(img[d], x + 24, y, Global.alignC);
    }

    /**
     * Draws the heading: the selected month's name built from line-segment glyphs, the year to its
     * right and the weekday-name image below. Exceptions are printed rather than thrown, so paint
     * carries on.
     */
    private void selectedMonth_DayNameDraw(Graphics g) {
        try {


            g.setColor(Default.BG);
            g.fillRect(0, Global.bodyTop, Global.dWidth, Global.bodyH);
            int month = dateCalculate.SelectedBanglaMonth;
            // Centres the name around mid-screen using the width w from the end of the month's
            // row, then moves it 15 pixels left to make room for the year. The year starts 2
            // pixels after the name's right end. With dWidth 176 and w 43, start_x = 88 - 21 - 15
            // = 52 and start_x2 = 88 + 21 + 2 = 111.
            int start_x = Global.dWidth / 2 - BanglaMonth[month][BanglaMonth[month].length - 1] / 2 - 15;
            int start_x2 = Global.dWidth / 2 + BanglaMonth[month][BanglaMonth[month].length - 1] / 2 + 2;
            int start_y = Global.bodyTop + 3;

            drawYear(g, dateCalculate.SelectedBanglaYear, start_x2, start_y);

            for (int i = 0; i < BanglaMonth[month].length - 1; i++) {
                // A glyph is a list of segments {x1, y1, x2, y2} relative to the pen position,
                // followed by one entry whose first value is the glyph's advance width.
                iter = banglaFont.CharAt[BanglaMonth[month][i]].length - 1;

                for (int j = 0; j < iter; j++) {
                    g.drawLine(banglaFont.CharAt[BanglaMonth[month][i]][j][0] + start_x, banglaFont.CharAt[BanglaMonth[month][i]][j][1] + start_y,
                            banglaFont.CharAt[BanglaMonth[month][i]][j][2] + start_x, banglaFont.CharAt[BanglaMonth[month][i]][j][3] + start_y);
                }
                // Advances the pen by that width so the next glyph follows without overlap.
                start_x += banglaFont.CharAt[BanglaMonth[month][i]][iter][0];
            }

            g.drawImage(Global.DayName, Global.bodyLeft + 2, start_y + 14, Global.alignL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void monthCalendarDraw(Graphics g) {
        // Height from the top of the date grid to the bottom of the body area, which is cleared
        // before the grid is drawn.
        int calendarBodyH = Global.bodyTop + Global.bodyH - Global.calendarBodyTop;

        g.setColor(Default.BG);
        g.fillRect(0, Global.calendarBodyTop, Global.dWidth, calendarBodyH);

        g.setColor(Global.calendarRectangle);

        for (int i = 0; i <= rows; i++) {
            g.drawLine(Global.bodyLeft, i * Global.dy + Global.calendarBodyTop,
                    cols * Global.dx + Global.bodyLeft, i * Global.dy + Global.calendarBodyTop);
        }

        for (int i = 0; i <= cols; i++) {
            g.drawLine(i * Global.dx + Global.bodyLeft, Global.calendarBodyTop,
                    i * Global.dx + Global.bodyLeft, rows * Global.dy + Global.calendarBodyTop);
        }

        g.setColor(Global.selectedRectangleColor);
        // The cursor box sits one pixel inside the cell at dateCalculate.currentX and currentY.
        g.drawRect(dateCalculate.currentX * Global.dx + Global.bodyLeft + 1, dateCalculate.currentY * Global.dy + Global.calendarBodyTop + 1, Global.dx - 2, Global.dy - 2);

        g.setColor(20, 255, 20);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                // A zero cell holds no day and gets no number, note marker or today box.
                if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][i][j] != 0) {
                    // Day numbers are drawn as two digit images 7 pixels apart, and the tens image
                    // is skipped below 10. So 7 shows only its units image, and 23 shows 2 and 3.
                    int a = dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][i][j] / 10;
                    int b = dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][i][j] % 10;

                    if (a != 0) {
                        g.drawImage(img[a], j * Global.dx + 6 + Global.bodyLeft, i * Global.dy + Global.calendarBodyTop + Global.fontDistance, Global.alignC);
                    }
                    g.drawImage(img[b], j * Global.dx + 13 + Global.bodyLeft, i * Global.dy + Global.calendarBodyTop + Global.fontDistance, Global.alignC);

                    // Same key format that setText saves under, so a saved note shows up here as a
                    // marker.
                    String value = getDateValue(dateCalculate.SelectedBanglaYear, dateCalculate.SelectedBanglaMonth, dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][i][j]);
                    if (record.GetNote(value).equals("") == false) {
                        int x = (j + 1) * Global.dx + Global.bodyLeft - 4;
                        int y = (i + 1) * Global.dy + Global.calendarBodyTop;
                        // A small filled triangle in the cell's bottom-right corner marks a day
                        // with a non-empty note.
                        g.fillTriangle(x, y, x + 4, y, x + 4, y - 4);

                    }

                    // Today's cell gets a box only when the selected month and year are also
                    // today's.
                    if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][i][j] == dateCalculate.CurrentBanglaDate
                            && dateCalculate.SelectedBanglaMonth == dateCalculate.CurrentBanglaMonth
                            && dateCalculate.SelectedBanglaYear == dateCalculate.CurrentBanglaYear) {
                        g.setColor(0x0000FF00);
                        g.drawRect(j * Global.dx + Global.bodyLeft + 1, i * Global.dy + Global.calendarBodyTop + 1, Global.dx - 2, Global.dy - 2);
                    }

                }
            }
        }

        g.setFont(Global.statusFont);
        g.setColor(Global.selectedRectangleColor);
        // The footer shows the English date of the cursor cell. Below Bangla year 1394 it is read
        // from eng_date_mat. Otherwise equivalent_english is called with the cursor's date, and
        // the selected English fields are then formatted by dateCalculate.getDateValue.
        if (dateCalculate.SelectedBanglaYear < 1394) {
            g.drawString(dateCalculate.eng_date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX], Global.dWidth / 2,
                    Global.calendarBodyTop + rows * Global.dy + 2, Global.alignC);
        } else {
            dateCalculate.equivalent_english(dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX], false);
            g.drawString(dateCalculate.getDateValue(dateCalculate.SelectedEnglishYear, dateCalculate.SelectedEnglishMonth, dateCalculate.SelectedEnglishDate),
                    Global.dWidth / 2, Global.calendarBodyTop + rows * Global.dy + 2, Global.alignC);
        }

    }

    /**
     * Draws the year picker: a header string, a five-row grid below a row kept for the header, the
     * cursor box, and the years from DurationArray.
     */
    private void yearSelectionDraw(Graphics g) {
        g.setColor(Default.BG);
        g.fillRect(0, Global.bodyTop, Global.dWidth, Global.bodyH);

        g.setColor(Global.calendarRectangle);
        // Horizontal lines start at i = 1 because the top DY-high row holds the header, so the
        // grid spans rows 1 to 6.
        for (int i = 1; i <= 6; i++) {
            g.drawLine(Global.yearSelectLeft, i * Global.DY + Global.bodyTop,
                    Global.numYearSelectColumn * Global.DX + Global.yearSelectLeft, i * Global.DY + Global.bodyTop);
        }
        for (int i = 0; i <= Global.numYearSelectColumn; i++) {
            g.drawLine(i * Global.DX + Global.yearSelectLeft, Global.bodyTop + Global.DY, i * Global.DX + Global.yearSelectLeft, 6 * Global.DY + Global.bodyTop);
        }
        g.setColor(Global.selectedRectangleColor);
        g.setFont(Global.statusFont);

        // The header adds 593 to the highlighted year and shows that value and the next; for
        // example, 1420 gives "2013 - 2014".
        int englishYear = DurationArray[currentY][currentX] + 593;
        g.drawString(englishYear + " - " + (englishYear + 1), Global.dWidth / 2, Global.bodyTop + Global.DY, Graphics.HCENTER | Graphics.BOTTOM);


        // The cursor row is shifted down one to skip the header row.
        g.drawRect(currentX * Global.DX + Global.yearSelectLeft + 1, (currentY + 1) * Global.DY + Global.bodyTop + 1, Global.DX - 2, Global.DY - 2);

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < Global.numYearSelectColumn; j++) {
                drawYear(g, DurationArray[i][j], j * Global.DX + 6 + Global.yearSelectLeft,
                        (i + 1) * Global.DY + Global.bodyTop + Global.fontDistance);
            }
        }
    }

    /**
     * Draws the month picker: twelve month names in numMonthSelectColumn columns, the year above
     * them, the cursor box and an English month-range footer.
     */
    private void monthSelectionDraw(Graphics g) {
        g.setColor(Default.BG);
        g.fillRect(0, Global.barH, Global.dWidth, Global.dHeight - Global.barH * 2);

        g.setColor(Global.calendarRectangle);
        g.setColor(Global.textColor);

        g.setColor(Global.calendarRectangle);


        // h1 walks down the row lines, while b and c offset the names and the cursor box. Screens
        // shorter than 176 pixels use 20-pixel rows, shift everything up and skip the year.
        int h1 = Global.monthSelectTop, row = 5, rowH = 22, b = 7, c = 7;
        // Column widths are looked up by column index, so at most three columns are supported.
        int[] monthWidth = {56, 68, 50};
        int x = 0, monthLeft = Global.monthSelectLeft;

        if (Global.dHeight < 176) {
            b = -1;
            c = 6;
            rowH = 20;
            h1 -= 7;
        }
        // row counts horizontal lines, so two columns give six rows of names and three columns
        // give four; either way there is one cell per month.
        if (Global.numMonthSelectColumn == 2) {
            row = 7;
        }
        // Draws a vertical line at each column's left edge; the line after the loop closes the
        // right edge.
        for (int i = 0; i < Global.numMonthSelectColumn; i++) {
            g.drawLine(Global.monthSelectLeft + x, h1 + rowH, Global.monthSelectLeft + x, h1 + rowH * row);
            x += monthWidth[i];
        }
        g.drawLine(Global.monthSelectLeft + x, h1 + rowH, Global.monthSelectLeft + x, h1 + rowH * row);

        for (int i = 0; i < row; i++) {
            h1 += rowH;
            g.drawLine(Global.monthSelectLeft, h1, Global.monthSelectLeft + Global.monthSelectWidth, h1);
        }

        // Pixel width of each month name, used to centre it within its column.
        int[] monthNameWidth = {43, 34, 39, 36, 25, 42, 45, 63, 32, 24, 50, 24};
        int h2 = Global.monthSelectTop + b;

        if (Global.dHeight >= 176) {
            drawYear(g, dateCalculate.SelectedBanglaYear, Global.dWidth / 2 - 15, h2);
        }

        g.setColor(Global.textColor);

        for (int i = 0; i < 12; i++) {
            // A new table row starts whenever i is a multiple of the column count: monthLeft
            // resets to the left edge and h2 moves down one row.
            if (i % Global.numMonthSelectColumn == 0) {
                monthLeft = Global.monthSelectLeft;
                h2 += rowH;
            }
            // Centres the name in its column; for example, column width 56 and name width 43 give
            // x = monthLeft + 28 - 21.
            x = monthLeft + monthWidth[i % Global.numMonthSelectColumn] / 2 - monthNameWidth[i] / 2;
            for (int i1 = 0; i1 < BanglaMonth[i].length - 1; i1++) {
                iter = banglaFont.CharAt[BanglaMonth[i][i1]].length - 1;

                for (int j = 0; j < iter; j++) {
                    g.drawLine(banglaFont.CharAt[BanglaMonth[i][i1]][j][0] + x, banglaFont.CharAt[BanglaMonth[i][i1]][j][1] + h2,
                            banglaFont.CharAt[BanglaMonth[i][i1]][j][2] + x, banglaFont.CharAt[BanglaMonth[i][i1]][j][3] + h2);
                }
                x += banglaFont.CharAt[BanglaMonth[i][i1]][iter][0];
            }
            // The highlight box is drawn in the selection colour, and the text colour is restored
            // for the names that follow.
            if (i == selectedMonth) {
                g.setColor(Global.selectedRectangleColor);
                g.drawRect(monthLeft + 1, h2 + 1 - c, monthWidth[i % Global.numMonthSelectColumn] - 2, rowH - 2);
                g.setColor(Global.textColor);
            }
            monthLeft += monthWidth[i % Global.numMonthSelectColumn];
        }
        g.setColor(Global.selectedRectangleColor);
        g.setFont(Global.statusFont);
        // The footer shifts the month index by 3. selectedMonth 0 shows EnglishMonth[3] and [4],
        // and 9 wraps to [0] and [1].
        int month = (selectedMonth + 3) % 12;
        g.drawString(dateCalculate.EnglishMonth[month] + " - " + dateCalculate.EnglishMonth[(month + 1) % 12], Global.dWidth / 2, h2 + rowH - 4, Global.alignC);
    }

    /**
     * Draws the top-level menu, placed at x = 2 with its bottom on Default.BODY_BOTTOM, and
     * highlights row selectedMenuIndex1 with a filled bar.
     */
    private void drawMenu1(Graphics g) {
        menuH = (menuItemH * menus[0].length) + 1;
        menuT = Default.BODY_BOTTOM - menuH;
        menuLeft = 2;

        g.setColor(Default.BG);
        g.fillRect(menuLeft, menuT, menuW, menuH);

        g.setColor(0x00999999);
        g.drawRect(menuLeft, menuT, menuW, menuH);

        g.setColor(0x00666666);
        g.fillRect(menuLeft + 1,
                menuT + (this.selectedMenuIndex1 * this.menuItemH) + 1,
                menuW - 1,
                this.menuItemH);

        g.setColor(Global.textColor);
        g.setFont(Global.barFont);

        CustomLanguage cl = new CustomLanguage(0, menuW - 5, 4, 0);
        cl.setSingleLine(true);
        cl.setLocale("bn_bd");
        cl.setLeftX(this.menuLeft + 3);
        g.setColor(Global.textColor);
        int top = menuT + 7;
        for (int i = 0; i < menus[0].length; i++) {

            cl.setText(menus[0][i]);
            cl.setTopY(top + (this.menuItemH * i));
            cl.paint(g, 0);

            // menus[i + 1] is the submenu row of item i; a non-empty row gets an arrow at the
            // right edge.
            if (menus[i + 1].length > 0) {
                g.fillTriangle(menuLeft + menuW - 10,
                        top + (this.menuItemH * i) + (menuItemH / 2),
                        menuLeft + menuW - 10,
                        (top + (this.menuItemH * i)) + (menuItemH / 2) - 8,
                        menuLeft + menuW - 3,
                        (top + (this.menuItemH * i)) + (menuItemH / 2) - 4);
            }
        }
        // Drops the CustomLanguage object and requests garbage collection after each menu paint.
        cl = null;
        System.gc();
    }

    /**
     * Draws the submenu of the highlighted top item, 13 pixels right of the top menu and 10 pixels
     * higher, so it overlaps it. It overwrites menuH, menuT and menuLeft, so later partial
     * repaints cover the submenu's area.
     */
    private void drawMenu2(Graphics g) {
        menuH = (menuItemH * menus[this.selectedMenuIndex1 + 1].length) + 1;
        menuT = Default.BODY_BOTTOM - menuH - 10;
        menuLeft = 15;

        g.setColor(Default.BG);
        g.fillRect(menuLeft, menuT, menuW, menuH);

        g.setColor(0x00999999);
        g.drawRect(menuLeft, menuT, menuW, menuH);

        g.setColor(0x00666666);
        g.fillRect(menuLeft + 1,
                menuT + (this.selectedMenuIndex2 * this.menuItemH) + 1,
                menuW - 1,
                this.menuItemH);

        g.setColor(Global.textColor);
        g.setFont(Global.barFont);

        CustomLanguage cl = new CustomLanguage(0, menuW - 1, 4, 0);
        cl.setSingleLine(true);
        cl.setLocale("bn_bd");
        cl.setLeftX(this.menuLeft + 3);
        g.setColor(Global.textColor);
        int top = menuT + 7;
        for (int i = 0; i < menus[this.selectedMenuIndex1 + 1].length; i++) {

            cl.setText(menus[selectedMenuIndex1 + 1][i]);
            cl.setTopY(top + (this.menuItemH * i));
            cl.paint(g, 0);

        }
        cl = null;
        System.gc();
    }

    /**
     * Clears the whole screen, then draws the active window. The menu and its frame labels are
     * drawn last, so they cover the window while menuSelect is set.
     */
    protected void paint(Graphics g) {

        g.setColor(Default.BG);
        g.fillRect(0, 0, Global.dWidth, Global.dHeight);

        if (currentWindow.equals("calendar")) {
            selectedMonth_DayNameDraw(g);
            monthCalendarDraw(g);
            Frame.draw(g, "bn_jIbonoponji", "bn_menu", "bn_bahir", "bn_bd");

        } else if (currentWindow.equals("month")) {
            monthSelectionDraw(g);
            Frame.draw(g, "bn_jIbonoponji", "bn_menu", "bn_fire dekha", "bn_bd");

        } else {
            yearSelectionDraw(g);
            Frame.draw(g, "bn_jIbonoponji", "bn_menu", "bn_fire dekha", "bn_bd");

        }

        if (menuSelect) {
            drawMenu1(g);
            if (menuLevel == 1) {
                drawMenu2(g);
            }
            Frame.draw(g, "bn_jIbonoponji", "bn_nirrbachon", "bn_batil", "bn_bd");
        }

    }

    /**
     * Saves p as the note of the cursor day, under the key monthCalendarDraw checks. A failure
     * shows an error Alert instead of throwing.
     */
    public void setText(String p) {
        try {
            record.AddNew(getDateValue(dateCalculate.SelectedBanglaYear, dateCalculate.SelectedBanglaMonth, dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX]), p);
        } catch (Exception e) {
            e.printStackTrace();
            parent.getDisplay().setCurrent(new Alert("Enter Appointment", "The note was not saved.", null, AlertType.ERROR));
        }
    }

    /**
     * Returns to the calendar view from another screen: shows this canvas, reapplies full screen,
     * repaints and drops the note input reference.
     */
    public void getControl() {
        currentWindow = "calendar";
        parent.getDisplay().setCurrent(this);
        setFullScreenMode(true);
        repaint();
        inputNote = null;
    }

    /**
     * Closes the menu and puts both levels back on their first item.
     */
    private void resetMenu() {
        menuSelect = false;
        menuLevel = 0;
        selectedMenuIndex1 = 0;
        selectedMenuIndex2 = 0;
    }

    /**
     * Handles the select action. With the menu open it runs the highlighted item. Otherwise the
     * note flag and currentWindow decide between opening the menu, editing the cursor day's note,
     * picking a year and picking a month.
     */
    private void fireCommand() {
        if (menuSelect) {
            note = true;
            // Items 0 and 1 open CalendarSettings with today's English or Bangla date; the final
            // flag tells it which.
            if (this.selectedMenuIndex1 == 0) {
                parent.getDisplay().setCurrent(new CalendarSettings(parent, this, dateCalculate.CurrentEnglishDate, dateCalculate.CurrentEnglishMonth, dateCalculate.CurrentEnglishYear, true));
            } else if (this.selectedMenuIndex1 == 1) {
                parent.getDisplay().setCurrent(new CalendarSettings(parent, this, dateCalculate.CurrentBanglaDate, dateCalculate.CurrentBanglaMonth, dateCalculate.CurrentBanglaYear, false));
            } else if (this.selectedMenuIndex1 == 2) {
                currentWindow = "month";
                selectedMonth = dateCalculate.SelectedBanglaMonth;
                Global.rBtnName = "Back";
            } else if (this.selectedMenuIndex1 == 3) {
                currentWindow = "year";
                duration = dateCalculate.SelectedBanglaYear;
                setYear(duration);
                Global.rBtnName = "Back";
            } else if (this.selectedMenuIndex1 == 4) {
                // Item 4 opens a form for the highlighted submenu entry, named with a "bn_"
                // prefix. The menu is reset, and the method returns without a repaint since
                // another screen is shown.
                Default.CURRENT_MID = menus[this.selectedMenuIndex1 + 1][this.selectedMenuIndex2];
                CustomForm form = new CustomForm("bn_" + Default.CURRENT_MID, currentWindow, false);
                form.setCommandListener(this);
                parent.getDisplay().setCurrent(form);
                resetMenu();
                return;
            }
            // Items 0 to 3 end here: the menu closes and the chosen window is repainted.
            menuSelect = false;
        } else if (!note) {
            menuSelect = true;
            repaint();
            note = true;
            return;
        } else if (note == true && currentWindow.equals("calendar")) {
            String value = getDateValue(dateCalculate.SelectedBanglaYear, dateCalculate.SelectedBanglaMonth, dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX]);
            // The input opens holding the day's existing note, or an empty string if there is
            // none.
            inputNote = new Input("Enter Appointment", record.GetNote(value), this, parent.getDisplay(), 0);
            return;
        } else if (currentWindow.equals("year")) {
            currentWindow = "month";
            selectedMonth = dateCalculate.SelectedBanglaMonth;
            dateCalculate.year += (DurationArray[currentY][currentX] - dateCalculate.SelectedBanglaYear);
            dateCalculate.SelectedBanglaYear = DurationArray[currentY][currentX];
            duration = dateCalculate.SelectedBanglaYear;
            dateCalculate.setCalendar();
        } else if (currentWindow.equals("month")) {
            currentWindow = "calendar";
            Global.rBtnName = "Exit";
            note = true;
            dateCalculate.SelectedBanglaMonth = selectedMonth;
            boolean flag = false;
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][i][j] != 0) {
                        dateCalculate.currentY = i;
                        dateCalculate.currentX = j;
                        if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][i][j] == dateCalculate.SelectedBanglaDate) {
                            flag = true;
                            break;
                        }
                    }
                }
                if (flag) {
                    break;
                }
            }
        }
        repaint();
    }

    /**
     * Up key: moves the menu highlight with wrap-around, the calendar cursor by one row, the year
     * cursor by one row (paging back at the top), or the month highlight by one table row.
     */
    private void upTravel() {
        if (menuSelect) {
            if (this.menuLevel == 0) {
                if (this.selectedMenuIndex1 > 0) {
                    selectedMenuIndex1--;
                } else {
                    this.selectedMenuIndex1 = (this.menus[0].length - 1);
                }
            } else if (this.selectedMenuIndex2 > 0) {
                this.selectedMenuIndex2--;
            } else {
                this.selectedMenuIndex2 = (this.menus[this.selectedMenuIndex1 + 1].length - 1);
            }
            // Only the menu's area is redrawn, using the bounds left by the last menu drawn.
            repaint(menuLeft, menuT, menuW + 2, menuH + 2);
        } else if (currentWindow.equals("calendar")) {
            dateCalculate.currentY--;
            // Landing on an empty cell in row 0 counts as leaving the month, so the cursor moves
            // on to -1.
            if (dateCalculate.currentY == 0 && dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                dateCalculate.currentY--;
            }


            // Going below month 0 steps both year fields back and rebuilds the grids with
            // setCalendar before month 11 is chosen. The cursor then lands in the last row of the
            // same column and moves up at most twice past empty cells.
            if (dateCalculate.currentY < 0) {
                dateCalculate.SelectedBanglaMonth--;
                if (dateCalculate.SelectedBanglaMonth < 0) {
                    dateCalculate.year--;
                    dateCalculate.SelectedBanglaYear--;
                    dateCalculate.setCalendar();
                    dateCalculate.SelectedBanglaMonth = 11;
                }
                dateCalculate.currentY = rows - 1;

                if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                    dateCalculate.currentY--;
                }
                if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                    dateCalculate.currentY--;
                }
            }
            // Keeps the selected date equal to the day under the cursor.
            dateCalculate.SelectedBanglaDate = dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX];
            repaint();
        } else if (currentWindow.equals("year")) {
            currentY--;
            if (currentY < 0) {
                currentY = 4;
                // Pages back one screen; with four columns, duration drops by 20 and setYear
                // refills the earlier page.
                duration -= (5 * Global.numYearSelectColumn);
                setYear(duration);
            }
            repaint();
        } else if (currentWindow.equals("month")) {
            // Moves up one table row, but only when that stays at or above month 0.
            if (selectedMonth - Global.numMonthSelectColumn >= 0) {
                selectedMonth -= Global.numMonthSelectColumn;
            }
            repaint();
        }
    }

    /**
     * Down key: mirrors upTravel, with wrap-around in the menu and paging forward in the year
     * picker.
     */
    private void downTravel() {

        if (menuSelect) {
            if (this.menuLevel == 0) {
                if (this.selectedMenuIndex1 < (this.menus[0].length - 1)) {
                    selectedMenuIndex1++;
                } else {
                    this.selectedMenuIndex1 = 0;
                }
            } else if (this.selectedMenuIndex2 < (this.menus[this.selectedMenuIndex1 + 1].length - 1)) {
                this.selectedMenuIndex2++;
            } else {
                this.selectedMenuIndex2 = 0;
            }
            repaint(menuLeft, menuT, menuW + 2, menuH + 2);
        } else if (currentWindow.equals("calendar")) {
            dateCalculate.currentY++;
            // An empty cell below the days counts as leaving the month; setting currentY to rows
            // forces the next-month step.
            if (dateCalculate.currentY < rows && dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                dateCalculate.currentY = rows;
            }
            // Going past month 11 steps both year fields forward and rebuilds the grids before
            // month 0 is chosen. The cursor lands in row 0 of the same column and moves down at
            // most twice past empty cells.
            if (dateCalculate.currentY == rows) {
                dateCalculate.SelectedBanglaMonth++;
                if (dateCalculate.SelectedBanglaMonth == 12) {
                    dateCalculate.year++;
                    dateCalculate.SelectedBanglaYear++;
                    dateCalculate.setCalendar();
                    dateCalculate.SelectedBanglaMonth = 0;
                }
                dateCalculate.currentY = 0;
                if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                    dateCalculate.currentY++;
                }
                if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                    dateCalculate.currentY++;
                }
            }
            dateCalculate.SelectedBanglaDate = dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX];
            repaint();
        } else if (currentWindow.equals("year")) {
            currentY++;
            if (currentY >= 5) {
                currentY = 0;
                // Pages forward one whole screen of years.
                duration += (5 * Global.numYearSelectColumn);
                setYear(duration);
            }
            repaint();
        } else if (currentWindow.equals("month")) {
            // Moves down one table row, but only when that stays within month 11.
            if (selectedMonth + Global.numMonthSelectColumn <= 11) {
                selectedMonth += Global.numMonthSelectColumn;
            }
            repaint();
        }
    }

    /**
     * Left key: in the calendar it moves one cell back across rows and months; in the pickers it
     * steps the cursor back. With the menu open it only closes an open submenu.
     */
    private void leftTravel() {

        if (!menuSelect) {
            if (currentWindow.equals("calendar")) {
                dateCalculate.currentX--;

                // An empty cell reached without leaving the row sends the cursor to the previous
                // month: same column, last row, moving up at most twice past empty cells.
                if (dateCalculate.currentX >= 0 && dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                    dateCalculate.SelectedBanglaMonth--;
                    if (dateCalculate.SelectedBanglaMonth < 0) {
                        dateCalculate.year--;
                        dateCalculate.SelectedBanglaYear--;
                        dateCalculate.setCalendar();
                        dateCalculate.SelectedBanglaMonth = 11;
                    }
                    dateCalculate.currentY = rows - 1;
                    if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                        dateCalculate.currentY--;
                    }
                    if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                        dateCalculate.currentY--;
                    }
                } else if (dateCalculate.currentX < 0) {
                    dateCalculate.currentX = cols - 1;
                    dateCalculate.currentY--;
                    if (dateCalculate.currentY < 0 || dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                        dateCalculate.SelectedBanglaMonth--;
                        if (dateCalculate.SelectedBanglaMonth < 0) {
                            dateCalculate.year--;
                            dateCalculate.SelectedBanglaYear--;
                            dateCalculate.setCalendar();
                            dateCalculate.SelectedBanglaMonth = 11;
                        }
                        dateCalculate.currentY = rows - 1;
                        if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                            dateCalculate.currentY--;
                        }
                        if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                            dateCalculate.currentY--;
                        }
                    }
                }
                dateCalculate.SelectedBanglaDate = dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX];
                repaint();
            } else if (currentWindow.equals("year")) {
                currentX--;
                // Wraps to the last column of the row above, and from the top row to the previous
                // page.
                if (currentX < 0) {
                    currentX = Global.numYearSelectColumn - 1;
                    currentY--;
                    if (currentY < 0) {
                        currentY = 4;
                        duration -= (5 * Global.numYearSelectColumn);
                        setYear(duration);
                    }
                }
                repaint();
            } else if (currentWindow.equals("month")) {
                // Stops at month 0 instead of wrapping.
                if (selectedMonth > 0) {
                    selectedMonth--;
                }
                repaint();
            }
        } else if (this.menus[this.selectedMenuIndex1 + 1].length > 0 && this.menuLevel == 1) {
            this.selectedMenuIndex2 = 0;
            this.menuLevel = 0;
            repaint();
        }
    }

    /**
     * Right key: mirrors leftTravel. With the menu open it only opens the highlighted item's
     * submenu.
     */
    private void rightTravel() {
        if (!menuSelect) {
            if (currentWindow.equals("calendar")) {
                dateCalculate.currentX++;
                // An empty cell after moving right within the row means the month has ended, so
                // the cursor moves to row 0 of the next month in the same column.
                if (dateCalculate.currentX < cols && dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                    dateCalculate.SelectedBanglaMonth++;
                    if (dateCalculate.SelectedBanglaMonth == 12) {
                        dateCalculate.year++;
                        dateCalculate.SelectedBanglaYear++;
                        dateCalculate.setCalendar();
                        dateCalculate.SelectedBanglaMonth = 0;
                    }

                    dateCalculate.currentY = 0;
                } else if (dateCalculate.currentX == cols) {
                    dateCalculate.currentX = 0;
                    dateCalculate.currentY++;
                    if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                        dateCalculate.SelectedBanglaMonth++;
                        if (dateCalculate.SelectedBanglaMonth == 12) {
                            dateCalculate.year++;
                            dateCalculate.SelectedBanglaYear++;
                            dateCalculate.setCalendar();
                            dateCalculate.SelectedBanglaMonth = 0;
                        }
                        dateCalculate.currentY = 0;

                        if (dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX] == 0) {
                            dateCalculate.currentY++;
                        }
                    }

                }
                dateCalculate.SelectedBanglaDate = dateCalculate.date_mat[dateCalculate.SelectedBanglaMonth][dateCalculate.currentY][dateCalculate.currentX];
                repaint();
            } else if (currentWindow.equals("year")) {
                currentX++;
                // Wraps to column 0 of the next row, and past row 4 to the next page.
                if (currentX >= Global.numYearSelectColumn) {
                    currentX = 0;
                    currentY++;
                    if (currentY >= 5) {
                        currentY = 0;
                        duration += (5 * Global.numYearSelectColumn);
                        setYear(duration);
                    }
                }
                repaint();
            } else if (currentWindow.equals("month")) {
                // Stops at month 11 instead of wrapping.
                if (selectedMonth < 11) {
                    selectedMonth++;
                }
                repaint();
            }
        } else if (this.menus[this.selectedMenuIndex1 + 1].length > 0 && this.menuLevel == 0) {
            this.selectedMenuIndex2 = 0;
            this.menuLevel = 1;
            repaint();
        }
    }

    /**
     * Key codes are normalised by KeyCodeAdapter first. Code -201 clears note and then falls
     * through into the select handling, so it opens the menu where the other select keys edit
     * notes.
     */
    protected void keyPressed(int key) {
        switch (KeyCodeAdapter.getInstance().adaptKeyCode(key)) {
            case -201:
                note = false;
            case Canvas.KEY_NUM5:
            case 225:
                // Selecting an item that has a submenu opens the submenu instead of running the
                // item.
                if (menuSelect && this.menus[selectedMenuIndex1 + 1].length > 0 && this.menuLevel == 0) {
                    this.menuLevel = 1;
                    repaint();
                    return;
                }
                // Otherwise the top level is restored before fireCommand acts.
                menuLevel = 0;
                fireCommand();
                break;
            case Canvas.KEY_NUM2:
            case 221:
                upTravel();
                break;
            case Canvas.KEY_NUM8:
            case 222:
                downTravel();
                break;
            case Canvas.KEY_NUM4:
            case 223:
                leftTravel();
                break;
            case Canvas.KEY_NUM6:
            case 224:
                rightTravel();
                break;
            case -202:
            case -11:
                // Back: closes an open menu first. On the calendar it closes the note store and
                // ends the MIDlet; from either picker it returns to the calendar.
                if (menuSelect) {
                    resetMenu();
                    repaint();
                    return;
                }
                if (currentWindow.equals("calendar")) {
                    try {
                        record.Close();
                    } catch (Exception e) {
                    }
                    parent.destroyApp(true);
                } else if (currentWindow.equals("month") || currentWindow.equals("year")) {
                    currentWindow = "calendar";
                    Global.rBtnName = "Exit";
                    note = true;
                    repaint();
                }
                break;

        }
    }

    /**
     * A held key repeats its action, so holding a direction keeps moving the cursor.
     */
    protected void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }

    /**
     * "Back" shows this canvas again in full screen, and "Exit" closes the note store and ends the
     * MIDlet. Other labels are ignored.
     */
    public void commandAction(Command command, Displayable displayable) {
        String label = command.getLabel();
        if (label.compareTo("Back") == 0) {
            setFullScreenMode(true);
            parent.getDisplay().setCurrent(this);
        } else if (label.compareTo("Exit") == 0) {
            try {
                record.Close();
            } catch (Exception e) {
            }
            parent.destroyApp(true);
        }
    }

    // Fills the year grid with the page of consecutive years that contains dur.
    private void setYear(int dur) {
        int x = 5 * Global.numYearSelectColumn;
        // Rounds dur down to the start of its page of 5 * columns years. With four columns, x = 20
        // and dur = 1420 gives 1 + 70 * 20 = 1401, a page of 1401..1420. dur = 1400 gives 1 + 69 *
        // 20 = 1381, so 1400 stays the last year of its page.
        int yy = 1 + ((dur - 1) / x) * x;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < Global.numYearSelectColumn; j++) {
                DurationArray[i][j] = yy++;
            }
        }
    }
}
