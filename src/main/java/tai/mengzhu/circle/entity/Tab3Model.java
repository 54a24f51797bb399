/*
 * A LitePal row that can also travel in Intents as a Parcelable. writeToParcel writes img and then
 * the five colours, and CREATOR reads them back in exactly that order.
 */
package tai.mengzhu.circle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.LitePalSupport;

/** A palette: the picture it was drawn from and its five colours. */
public class Tab3Model extends LitePalSupport implements Parcelable {
    public String img;
    public String color1;
    public String color2;
    public String color3;
    public String color4;
    public String color5;

    public static final Creator<Tab3Model> CREATOR = new Creator<Tab3Model>() {
        @Override
        public Tab3Model createFromParcel(Parcel in) {
            // Fields are read in the order writeToParcel wrote them. Moving a line here without
            // moving it there would shift every later field.
            Tab3Model model = new Tab3Model();
            model.img = in.readString();
            model.color1 = in.readString();
            model.color2 = in.readString();
            model.color3 = in.readString();
            model.color4 = in.readString();
            model.color5 = in.readString();
            return model;
        }

        @Override
        public Tab3Model[] newArray(int size) {
            return new Tab3Model[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(color1);
        dest.writeString(color2);
        dest.writeString(color3);
        dest.writeString(color4);
        dest.writeString(color5);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }
}
