/*
 * Manages raw 16-bit PCM recordings in an audio directory under external storage and turns them
 * into WAV files. saveAudioSlice writes one slice of samples to <name>.pcm on a new thread and
 * then converts it to <name>.wav. mergePcmFiles joins the other .pcm files into merge.pcm, which
 * convertMergedToWav turns into merge.wav, and clearAudioDir empties the directory. Every path is
 * the external storage root plus the shared static audioDir, so changing that field moves all of
 * them. Each WAV conversion writes the 44-byte header from writeWavHeader and then copies the PCM
 * bytes unchanged.
 */
package app.translate.audio;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.translate.log.AppLogger;
import app.translate.token.TokenUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AudioFileUtil {
    /**
     * Appended to the external storage root path by plain string concatenation, so it must start
     * with a separator. It is public and non-final, so a change affects every later call.
     */
    public static String audioDir = "/examplecorp/examplecorp_translation/audio";
    public static final Logger logger = LoggerFactory.getLogger(TokenUtil.class);

    public static String getAudioDir() {
        return audioDir;
    }

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Needs the merge.pcm that mergePcmFiles writes. If that file is missing, opening it throws
     * FileNotFoundException, which is caught and printed, and no WAV is created. Otherwise the
     * output is the same as convertPcmToWav("merge").
     */
    public static void convertMergedToWav() {
        File file_pcm = new File(Environment.getExternalStorageDirectory().toString()+ audioDir, "merge" + ".pcm");
        File file_wav = new File(Environment.getExternalStorageDirectory().toString()+ audioDir, "merge" + ".wav");

        // 文件的大小
        long pcmTotalSize = 0;

        int channels = 1;// 单声道
        int sampleRate = 16000; // 录音的采样频率
        // 16000 samples per second × 1 channel × 2 bytes per 16-bit sample = 32000, so it must
        // change together with the two values above.
        long byteRate = 32000; // 每秒录音中产生的字节数

        byte[] data = new byte[400];// 每次从文件中读出字节数

        try {
            FileInputStream fis = new FileInputStream(file_pcm); // 输入流
            // The output is opened after the input, so a missing PCM file leaves no empty WAV
            // behind. An existing WAV with the same name is truncated.
            FileOutputStream fos = new FileOutputStream(file_wav);// 输出流

            // 记录文件raw文件的大小
            pcmTotalSize = fis.getChannel().size();

            // 完成WAV头部文件
            writeWavHeader(fos, pcmTotalSize, pcmTotalSize + 36, sampleRate, channels, byteRate);

            // 由pcm生成wav文件
            int len;
            while ((len = fis.read(data)) != -1) {
                // Only the bytes returned by each read are written.
                fos.write(data, 0, len); // 将pcm文件的数据,写到wav文件
            }
            fis.close();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the direct entries of the audio directory. File.delete returns false instead of
     * throwing for an entry it cannot remove, such as a non-empty subdirectory, and that result is
     * ignored.
     */
    public static void clearAudioDir(){
        File file = new File(Environment.getExternalStorageDirectory().toString()+ audioDir);
        if (file.isDirectory()){
            File[] childFiles = file.listFiles();
            for (int i = 0; i < childFiles.length; i++) {
                childFiles[i].getName();
                childFiles[i].delete();
            }
        }
    }


    /**
     * Concatenates every .pcm file in the audio directory except merge.pcm into merge.pcm, in the order
     * File.list returns them.
     */
    public static void mergePcmFiles() throws IOException {
        File rootFile = new File(Environment.getExternalStorageDirectory().toString()+ audioDir);
        // A missing directory, or a plain file at that path, makes the method do nothing.
        if (!(rootFile.exists()) || !(rootFile.isDirectory())) {

        } else {
            File out_pcmdata = new File(rootFile, "merge" + ".pcm");

            // Removing and recreating the file means the result holds only the data from this run.
            if (out_pcmdata.exists()) {
                out_pcmdata.delete();
            }

            out_pcmdata.createNewFile();

            FileOutputStream out_pcm = new FileOutputStream(out_pcmdata);

            // The count covers every entry, including merge.pcm and .wav files, so it can be
            // larger than the number of files merged.
            AppLogger.info(logger, "file number = " + rootFile.list().length);
            // Every other .pcm file is appended; .wav files are skipped.
            for (String fileNames : rootFile.list()) {
                if(!fileNames.equals("merge.pcm") && fileNames.endsWith(".pcm")) {
                    File rawdata = new File(rootFile, fileNames);
                    // Each file is read into one buffer the size of the whole file, so memory use
                    // grows with the largest single file.
                    FileInputStream IN_TMP_STR = new FileInputStream(rawdata);
                    // 创建缓冲区
                    byte[] buffer = new byte[(int) rawdata.length()];
                    // 读出文件数据并写到输出文件中
                    IN_TMP_STR.read(buffer, 0, buffer.length);
                    out_pcm.write(buffer, 0, buffer.length);

                    IN_TMP_STR.close();
                }
            }
            out_pcm.close();
        }

    }

    /**
     * Delegates to convertPcmToWav; fileName is a base name without extension, and saveAudioSlice
     * uses this entry point.
     */
    public static void convertToWav(String fileName) {
        // 读取PCM文件的数据, 转换为WAV文件
        convertPcmToWav(fileName);
    }

    /**
     * Reads <fileName>.pcm in the audio directory and writes <fileName>.wav beside it. Example: a
     * one-second file of 32000 bytes gets a RIFF size field of 32036 (the 44-byte header minus the
     * 8 bytes of RIFF id and size, plus the data) and a data size field of 32000. Any IOException,
     * including a missing input, is caught and printed, so callers get no sign of failure.
     */
    public static void convertPcmToWav(String fileName){
        File file_pcm = new File(Environment.getExternalStorageDirectory().toString()+ audioDir, fileName + ".pcm");
        File file_wav = new File(Environment.getExternalStorageDirectory().toString()+ audioDir, fileName + ".wav");

        // 文件的大小
        long pcmTotalSize = 0;

        int channels = 1;// 单声道
        int sampleRate = 16000; // 录音的采样频率
        long byteRate = 32000; // 每秒录音中产生的字节数

        byte[] data = new byte[400];// 每次从文件中读出字节数

        try {
            FileInputStream fis = new FileInputStream(file_pcm); // 输入流
            FileOutputStream fos = new FileOutputStream(file_wav);// 输出流

            // 记录文件raw文件的大小
            pcmTotalSize = fis.getChannel().size();

            // 完成WAV头部文件
            writeWavHeader(fos, pcmTotalSize, pcmTotalSize + 36, sampleRate, channels, byteRate);

            // 由pcm生成wav文件
            int len;
            while ((len = fis.read(data)) != -1) {
                // Only the bytes returned by each read are written, so nothing passes the real data
                // end.
                fos.write(data, 0, len); // 将pcm文件的数据,写到wav文件
            }
            fis.close();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once. The write and conversion run on a new thread for each call, so calls for
     * the same fileName can overlap. offsetInShorts and sizeInShorts count samples, and their sum
     * must not exceed data.length.
     */
    public static void saveAudioSlice(final String fileName, final short[] data, final int offsetInShorts, final int sizeInShorts) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The directory is created here because saving can be the first access to it. A
                // failure is only logged, and the file operations that follow then fail.
                File rootFile = new File(Environment.getExternalStorageDirectory().toString()+ getAudioDir());
                if (!(rootFile.exists())) {
                    if (rootFile.mkdirs()) {
                        AppLogger.info(getLogger(), "创建文件夹成功");
                    } else {
                        AppLogger.info(getLogger(), "创建文件夹失败");

                    }
                }

                File out_pcmdata = new File(rootFile, fileName + ".pcm");

                if (!out_pcmdata.exists()) {
                    try {
                        if (out_pcmdata.createNewFile()) {
                            AppLogger.info(getLogger(),"创建文件成功");
                        } else {
                            AppLogger.info(getLogger(),"创建文件失败");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                FileOutputStream out_pcm = null;
                try {
                    // Opened without append, so each call replaces the previous contents of the
                    // file instead of adding to it.
                    out_pcm = new FileOutputStream(out_pcmdata);
                    // The whole array is converted, and each shift by one turns a sample count
                    // into a byte count. For example, offset 160 and size 320 samples write bytes
                    // 320 to 959, which is 640 bytes.
                    out_pcm.write(PcmConverter.shortsToBytes(data),offsetInShorts<<1, sizeInShorts<<1);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (out_pcm != null) {
                            out_pcm.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Runs in finally, so the WAV is rebuilt from whatever the PCM file holds,
                    // even when the write failed.
                    convertToWav(fileName);
                }
            }
        });

        thread.start();
    }

    /**
     * 写入WAV文件头
     *
     * @param fos         FileOutputStream
     * @param pcmByteSize pcm文件的大小
     * @param wavByteSize pcm文件的大小+36字节
     * @param sampleRate  采样率
     * @param channels    音轨个数，单声道1，双声道2
     * @param byteRate    音频传输速度
     * @throws IOException
     */
    public static void writeWavHeader(FileOutputStream fos, long pcmByteSize, long wavByteSize, long sampleRate, int channels, long byteRate) throws IOException {
        // Every multi-byte field is little-endian and keeps only the low 32 bits; for example,
        // sampleRate 16000 (0x3E80) is written as 0x80, 0x3E, 0, 0. Bits per sample is fixed at 16
        // and block align is channels × 2, so byteRate must equal sampleRate × channels × 2 for a
        // consistent header. The array is always 44 bytes and must be written before any sample
        // data.
        byte[] head1 = new byte[]{
                // RIFF chunk
                //第1-4字节 ：资源交换文件标志 (RIFF) *
                'R', 'I', 'F', 'F',
                //第5-8字节 ：以字节序表示的从下个地址开始到文件末尾的总字节数 *
                //前8个字节不计入
                (byte) (wavByteSize & 0xff),
                (byte) ((wavByteSize >> 8) & 0xff),
                (byte) ((wavByteSize >> 16) & 0xff),
                (byte) ((wavByteSize >> 24) & 0xff),
                //第9-12个字节 ：WAV文件格式标志（WAVE） *
                'W', 'A', 'V', 'E',
                //fmt chunk
                //第13-16个字节 ：波形格式标志 (fmt ) *
                'f', 'm', 't', ' ',
                //第17-20个字节 ：fmt块大小 (十进制是 16)
                16, 0, 0, 0,
                //第21-22个字节 ：格式种类 (值为1时，表示数据为线性PCM编码) *
                1, 0,
                //第23-24个字节 ：通道数 单声道为1, 双声道为2 *
                (byte) channels, 0,
                //第25-28个字节 ：采样率 *
                (byte) (sampleRate & 0xff),
                (byte) ((sampleRate >> 8) & 0xff),
                (byte) ((sampleRate >> 16) & 0xff),
                (byte) ((sampleRate >> 24) & 0xff),
                //第29-32个字节 ：数据传输率（每秒字节） (值=采样率 × 每次采样大小) *
                (byte) (byteRate & 0xff),
                (byte) ((byteRate >> 8) & 0xff),
                (byte) ((byteRate >> 16) & 0xff),
                (byte) ((byteRate >> 24) & 0xff),
                //第33-34个字节 ：每次采样大小 = 通道数 × 每次采样得到的样本位数 / 8 *
                (byte) (channels * 2), 0,
                //第35-36个字节 ：每次采样得到的样本位数 *
                (2 * 8), 0,//默认16，所以这里是16
                //data chunk
                //第37-40个字节 ：数据标志符 (data) *
                'd', 'a', 't', 'a',
                //第41-44个字节 ：音频数据的大小
                (byte) (pcmByteSize & 0xff),    //这里的 int大小  从内存中计算的pcm文件大小
                (byte) ((pcmByteSize >> 8) & 0xff),
                (byte) ((pcmByteSize >> 16) & 0xff),
                (byte) ((pcmByteSize >> 24) & 0xff)
        };

        fos.write(head1, 0, head1.length);// 刚刚的44字节写到输出流
    }
}
