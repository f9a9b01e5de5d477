package com.bk.OnlineModule.model;

import com.bk.Activity.ApplicationLoader;
import com.bk.TopicCategory.Topic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One online message: the text, id and type that Topic already holds.
 */
public class MessageItem extends Topic {

    /**
     * The messages shown when offline, read from the asset file offline_messages.txt, whose
     * entries are separated by ";;;". Ids count from 1 in file order. Never null.
     */
    public ArrayList<Object> loadOfflineMessages() {
        ArrayList<Object> messages = new ArrayList<>();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            InputStream inputStream = ApplicationLoader.instance.getAssets().open("offline_messages.txt");
            byte[] buffer = new byte[4096];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, n);
            }
            inputStream.close();

            for (String entry : baos.toString("UTF-8").split(";;;")) {
                // Blank pieces, such as the one after a trailing ";;;", are dropped.
                if (entry.trim().length() > 0) {
                    MessageItem item = new MessageItem();
                    item.setMessage(entry.trim());
                    item.setId(messages.size() + 1);
                    messages.add(item);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return messages;
    }
}
