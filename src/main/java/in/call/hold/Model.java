package in.call.hold;

/**
 * One operator of the list: its picture, its name, a description, and the URL of its own
 * website.
 */
public class Model {
    int imageId;
    String name;
    String descriptions;
    String url;

    public Model(int imageId, String name, String descriptions, String url) {
        this.imageId = imageId;
        this.name = name;
        this.descriptions = descriptions;
        this.url = url;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getUrl() {
        return url;
    }


}
