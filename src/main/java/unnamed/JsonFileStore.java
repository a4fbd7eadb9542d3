package unnamed;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON store backed by a private app file.
 */
public class JsonFileStore {

  /**
   * Keyed by file name only, so the first caller's context stays bound to that name.
   */
  public static final Map<String, JsonFileStore> instanceCache = new HashMap<>();

  public final Context context;
  public final String fileName;

  /**
   * Caches/creates an instance of JsonFileStore with the given file name
   */
  public static synchronized JsonFileStore getInstance(Context context, String fileName) {
    if (!instanceCache.containsKey(fileName))
      instanceCache.put(fileName, new JsonFileStore(context, fileName));
    return instanceCache.get(fileName);
  }

  public JsonFileStore(Context context, String fileName) {
    this.context = context;
    this.fileName = fileName;
  }

  /**
   * Gets the name of the file used/modified by this store
   *
   * @return The file name
   */
  public String getFileName() {
    return fileName;
  }

  /**
   * Read this store's JSON data synchronously
   *
   * @return The parsed model, or null if the file is missing or not valid JSON
   * @throws IOException Error reading from file
   */
  public synchronized JsonModel read() throws IOException {
    FileInputStream fis = null;
    String json = null;
    try {
      fis = context.openFileInput(fileName);
      byte[] buffer = new byte[fis.available()];
      fis.read(buffer, 0, buffer.length);
      json = new String(buffer, "UTF-8");
    } catch (FileNotFoundException ex) {
      // A missing file yields null rather than an exception.
      return null;
    } finally {
      if (fis != null) fis.close();
    }

    try {
      return JsonModel.fromJson(new JSONObject(json));
    } catch (JSONException ex) {
      // Invalid JSON also yields null, so callers cannot tell a corrupt file from a missing one.
      return null;
    }
  }

  /**
   * Writes a model to this store synchronously
   *
   * @param model The model to write
   * @throws IOException Error writing to file
   */
  public synchronized Void write(JsonModel model) throws IOException {
    // MODE_PRIVATE replaces any existing content, so each write stores the whole model.
    FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
    try {
      fos.write(model.toString().getBytes("UTF-8"));
    } finally {
      fos.close();
    }
    return null;
  }

  /**
   * Deletes this store's file synchronously
   */
  public synchronized Void delete() {
    // The result of deleteFile is ignored, so deleting a missing file is a no-op.
    context.deleteFile(fileName);
    return null;
  }
}
