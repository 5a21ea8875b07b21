// Stand-in for the PDF view library (com.joanzapata.pdfview), which no package served here
// provides. A PDF renderer is not rebuilt: the view keeps the file it is given to load and draws a
// placeholder with the file's name. The Configurator's option setters keep the short names the
// app calls them by; a placeholder has no pages, so they change nothing.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        if (file != null) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(file.getName(), getPaddingLeft() + paint.getTextSize(), getPaddingTop() + 2 * paint.getTextSize(), paint);
        }
    }

    public class Configurator {

        private final File file;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator a(int value) {
            return this;
        }

        public Configurator a(boolean value) {
            return this;
        }

        public Configurator b(boolean value) {
            return this;
        }

        public Configurator c(boolean value) {
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            invalidate();
        }
    }
}
