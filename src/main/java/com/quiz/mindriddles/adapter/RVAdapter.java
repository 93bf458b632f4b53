/*
 * Binds riddles to cards that show the question text in a custom font. Tapping a card shares a
 * snapshot image of it, or asks for storage permission first. Tapping the answer icon passes the
 * adapter position to the host's ClickListener. Background colours are set once per view holder
 * from a shared cycling counter, so a recycled card keeps its colour whatever riddle it shows.
 */
package com.quiz.mindriddles.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quiz.mindriddles.GetPermission;
import com.quiz.mindriddles.R;
import com.quiz.mindriddles.db.RiddleModel;

import java.util.ArrayList;

public class RVAdapter extends RecyclerView.Adapter<RVAdapter.ViewHolder> {

    /**
     * The caller's list itself, so delete changes the list the caller also reads.
     */
    ArrayList<RiddleModel> data;
    Context context;
    ClickListener clickListener;

    public RVAdapter(Context context, ArrayList<RiddleModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Twelve entries, so the thirteenth holder created gets colors[0] again.
     */
    String colors[] = {
            "#00fa9a",
            "#00adff",
            "#f8f8ff",
            "#00ffff",
            "#31f288",
            "#bdbdbd",
            "#83b5c7",
            "#c0db4c",
            "#ff69b4",
            "#ffa500",
            "#b4eeb4",
            "#a0db8e"
    };

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the text is bound here, and the background colour is never reset per position.
        holder.question.setText(data.get(position).getText());
    }

    /**
     * The ArrayList throws IndexOutOfBoundsException for a bad position. notifyItemRemoved must
     * use the same index so the RecyclerView animation matches the data.
     */
    public void delete(int position) { //removes the row
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setItemClickListener(ClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Shared by all holders of this adapter and advanced once per holder creation.
     */
    int counter = 0;

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView answer;
        TextView question;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);

            answer = itemView.findViewById(R.id.answerIV);
            question = itemView.findViewById(R.id.questionTV);
            cardView = itemView.findViewById(R.id.questionCV);

            // The font asset is loaded again for each new holder.
            question.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/puritan.ttf"));

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doTaskShare(v);
                }
            });
            answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.itemclicked(v, getPosition());
                    }
                }
            });

            // Each new card takes the next colour, and the counter goes back to the first colour
            // after the last one.
            cardView.setCardBackgroundColor(Color.parseColor(colors[counter++]));
            if (counter == colors.length) {
                counter = 0;
            }
        }
    }

    /**
     * Captures the tapped card's drawing cache as a bitmap, saves it to MediaStore images, and
     * shares the returned URI through a chooser. Without permission it only requests it, and the
     * user has to tap again. Any exception on the way shows a toast.
     */
    public void doTaskShare(View v) {
        try {
            if (GetPermission.hasPermission(context)) {
                v.setDrawingCacheEnabled(true);
                v.buildDrawingCache();
                Bitmap bitmap = v.getDrawingCache();
                String bitmapPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Image Description", null);
                Uri uri = Uri.parse(bitmapPath);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                context.startActivity(Intent.createChooser(intent, "Share Image : "));
            } else {
                // The share is not retried after the request, so the next tap does it.
                GetPermission.getPermission(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }

        } catch (Exception e) {
            Toast.makeText(context, "Unable to share the image.", Toast.LENGTH_SHORT).show();
        }
    }

    public interface ClickListener {
        void itemclicked(View view, int position);
    }
}
