/*
 * Shows one news entry passed in the launching Intent under the "news" key. It fills the site
 * name, logo, description and bonus views and wires two clicks: the close button finishes the
 * screen, and the website row opens the entry's link through an ACTION_VIEW Intent. The logo is
 * looked up as a drawable resource by name, with a fallback picture when no resource matches.
 */
package com.syreren;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syreren.news.NewsItem;

public class DetailActivity extends Activity {

    NewsItem newsItem;
    Button closeButton;
    TextView siteNameView;
    ImageView logoView;
    TextView textTop;
    TextView textBottom;
    LinearLayout webSiteLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        closeButton = (Button) findViewById(R.id.imgClose);

        siteNameView = (TextView) findViewById(R.id.txtSiteName);
        logoView = (ImageView) findViewById(R.id.imgSiteLogo);
        textTop = (TextView) findViewById(R.id.layoutBottom);
        textBottom = (TextView) findViewById(R.id.layoutBottom2);

        webSiteLayout = (LinearLayout) findViewById(R.id.goWebSite);

        // The extra must hold a serializable NewsItem, since every listener and setText below
        // reads this field.
        newsItem = (NewsItem) getIntent().getSerializableExtra("news");

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        webSiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = newsItem.getLink();

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // The system picks which installed app handles the parsed URI.
                startActivity(i);
            }
        });

        // the drawable name is the logo file name without its extension
        String logoName = "";
        // Only a dot after the first character yields a name: "bbc.png" becomes "bbc", while
        // "logo" or ".png" leave the name empty.
        if (newsItem.getLogo().indexOf(".") > 0) {
            logoName = newsItem.getLogo().substring(0, newsItem.getLogo().indexOf("."));
        }

        int imageResource = getResources().getIdentifier(logoName, "drawable", getPackageName());

        // getIdentifier returns 0 when no drawable has that name, the empty name included, so
        // those cases show no_image_found.
        if (imageResource > 0) {
            logoView.setImageResource(imageResource);
        } else {
            logoView.setImageResource(R.drawable.no_image_found);
        }

        siteNameView.setText(newsItem.getSiteName());
        textTop.setText(newsItem.getDescription());
        textBottom.setText(newsItem.getBonus());
    }
}
