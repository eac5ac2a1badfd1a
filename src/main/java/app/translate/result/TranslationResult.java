/*
 * Response that adds recognized text, a translation, a source and one confidence value to the code
 * and message from BaseResponse3.
 */
package app.translate.result;

public class TranslationResult extends BaseResponse3 {

    public final String text;
    public final String translation;
    public final String source;
    public final int confidence;

    public TranslationResult(int code,
                             String message,
                             String text,
                             String transcription,
                             String source,
                             int status,
                             String url,
                             String log,
                             int type,
                             String translation_audio,
                             int transcription_confidence,
                             int translation_confidence
    ) {
        super(code, message);
        this.text = text;
        // translation is filled from the argument named transcription, so getTranslation returns
        // that value.
        this.translation = transcription;
        this.source = source;
        // confidence is taken from transcription_confidence.
        this.confidence = transcription_confidence;
    }

    public int getConfidence() {
        return confidence;
    }

    public String getText(){
        return text;
    }

    public String getTranslation(){
        return translation;
    }

    public String getSource(){
        return source;
    }


}
