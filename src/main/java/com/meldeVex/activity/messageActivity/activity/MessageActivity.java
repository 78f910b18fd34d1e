/*
 * A chat screen between the logged-in user and the receiver. It fetches the whole conversation on
 * open and again after each sent message, replacing the list with one line per message and
 * prefixing the user's own lines with "You: ". Sending posts the sender, the receiver and the
 * trimmed text. The refresh waits for the send answer, so the new message appears only after that
 * answer arrives.
 */
package com.meldeVex.activity.messageActivity.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.utils.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The chat with the user of the "receiverId" extra.
 */
public class MessageActivity extends BaseActivity {

    String receiverId;
    ListView messageList;
    EditText messageEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        receiverId = getIntent().getStringExtra("receiverId");
        messageList = findViewById(R.id.messageList);
        messageEdt = findViewById(R.id.messageEdt);
        findViewById(R.id.sendBtn).setOnClickListener(v -> sendMessage());
        getMessages();
    }

    private void getMessages() {
        // The path is the list URL, the user's id, a slash and the receiver's id; for users "7"
        // and "9" it ends in "7/9".
        hitGetApiWithToken("get_messages", true, ApiUrls.ALL_MESSAGE_LIST_API + preferenceManager.getStringPreference("userid")
                + "/" + receiverId, preferenceManager.getStringPreference("token"));
    }

    private void sendMessage() {
        String message = messageEdt.getText().toString().trim();
        // Blank or whitespace-only input sends nothing and leaves the field as it is.
        if (message.isEmpty()) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("sender_id", preferenceManager.getStringPreference("userid"));
        map.put("receiver_id", receiverId);
        map.put("message", message);
        hitPostApiWithTokenJsonParams("send_message", true, ApiUrls.SEND_MESSAGE_API, map, preferenceManager.getStringPreference("token"));
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        if (tag.equalsIgnoreCase("get_messages")) {
            ArrayList<String> messages = new ArrayList<>();
            for (JsonElement element : response.getAsJsonArray("data")) {
                JsonObject message = element.getAsJsonObject();
                // A message counts as the user's own only when its sender_id equals the stored
                // user id exactly.
                boolean mine = message.get("sender_id").getAsString().equals(preferenceManager.getStringPreference("userid"));
                messages.add((mine ? "You: " : "") + message.get("message").getAsString());
            }
            messageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages));
        } else if (tag.equalsIgnoreCase("send_message")) {
            messageEdt.setText("");
            getMessages();
        }
    }
}
