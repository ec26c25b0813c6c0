package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import io.card.payment.CreditCard;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_payment_bankcard_confirm)
public class PaymentBankCardConfirmActivity extends BaseDialogActivity {
    @Extra
    public CreditCard creditCard;

    @Extra
    public byte[] cardImage;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public ImageView cardImageView;

    @ViewById
    public EditText cardNumberEdit;

    @AfterViews
    public void init() {
        // Both the creditCard and cardImage extras must be present. init reads them without
        // checks.
        cardNumberEdit.setText(creditCard.cardNumber);

        setSupportActionBar(toolbar);

        InputStream cardImageInputStream = new ByteArrayInputStream(cardImage);
        BitmapFactory.Options cardImageBitmapOptions = new BitmapFactory.Options();
        Bitmap cardImageBitmap = BitmapFactory.decodeStream(cardImageInputStream, null, cardImageBitmapOptions);

        drawCardNumber(cardImageBitmap, creditCard, cardImageView);
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        // Passes the launching intent through onNewIntent, so the first intent is handled the same
        // way as later ones.
        onNewIntent(getIntent());

        Activity activity = this;
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
    }

    @Click
    public void onConfirmClick() {
        Intent intent = getIntent();
        // Removes dashes before returning the number under "card_no". For example, "4111-1111"
        // becomes "41111111".
        intent.putExtra("card_no", cardNumberEdit.getText().toString().replace(String.valueOf('-'), ""));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void drawCardNumber(Bitmap cardImage, CreditCard card, ImageView cardImageImageView) {
        int[] xoff = new int[16];
        int yoff = 0;

        // the digit positions are kept in private fields of CreditCard
        try {
            // If reflection fails, yoff stays 0 and every xoff stays 0, so the digits land at the
            // left edge, 6 px above the top.
            Class<?> creditCardClass = Class.forName("io.card.payment.CreditCard");
            Field fieldYoff = creditCardClass.getDeclaredField("yoff");
            Field fieldXoff = creditCardClass.getDeclaredField("xoff");
            fieldYoff.setAccessible(true);
            fieldXoff.setAccessible(true);
            yoff = (int)fieldYoff.get(card);
            xoff = (int[])fieldXoff.get(card);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // A mutable ARGB_8888 copy is needed because Canvas can only draw into a mutable bitmap.
        Bitmap bmResult = cardImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas tempCanvas = new Canvas(bmResult);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint.setAntiAlias(true);
        paint.setShadowLayer(1.5f, 0.5f, 0f, Color.HSVToColor(200, new float[]{0f, 0f, 0f}));

        final float density = getResources().getDisplayMetrics().density;

        float imgWidth = 428;
        // Offsets are scaled from a 428-wide reference. An 856-pixel-wide bitmap gives xscale 2.0,
        // so xoff 100 maps to x 200.
        float xscale = bmResult.getWidth() / imgWidth;
        float yscale = xscale;

        int textsize = 28;
        // 28 px at density 1.5. At density 3.0 the size is 56 px.
        paint.setTextSize(textsize * (density / 1.5f));

        int numlen = card.cardNumber.length();
        int yposition = (int) (yoff * yscale - 6f);
        // cardNumber must have at most 16 characters, which is the length of xoff.
        for (int i = 0; i < numlen; i++) {
            int xposition = (int)(xoff[i] * xscale);
            String num = "" + card.cardNumber.charAt(i);
            tempCanvas.drawText(num, xposition, yposition, paint);
        }
        cardImageImageView.setImageBitmap(bmResult);

    }

    @Click
    public void onBackClick() {
        finish();
    }
}
