package chiper.ecommerce.questions;

import chiper.ecommerce.dtos.login.SendOtpDTO;
import chiper.ecommerce.dtos.login.SendOtpFactory;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Question;

/**
 * Esta clase es una pregunta que obtiene la carga útil para enviar una solicitud de OTP al usuario.
 *
 * @see SendOtpDTO
 */
public class GetPayloadForOtpRequest implements Question<SendOtpDTO> {
    /**
     * Values are stored as given; there is no null or format check before they reach the factory.
     */
    private final String channel;
    private final String phone;
    private final String code;

    /**
     * Crea una nueva pregunta para obtener la carga útil para enviar una solicitud de OTP al usuario.
     *
     * @param channel el canal de envío del OTP.
     * @param phone el número de teléfono del usuario al que se enviará el OTP.
     * @param code el código que se incluye en la carga útil.
     */
    public GetPayloadForOtpRequest(String channel, String phone, String code) {
        this.channel = channel;
        this.phone = phone;
        this.code = code;
    }

    /**
     * Obtiene la carga útil para enviar una solicitud de OTP al usuario.
     *
     * @param actor El actor que responde a la pregunta.
     * @return Un objeto {@link SendOtpDTO} que contiene la carga útil para enviar una solicitud de OTP al usuario.
     */
    @Override
    public SendOtpDTO answeredBy(Actor actor) {
        // Builds the payload without calling any service or using the actor, so it can be asked
        // before any request. A fresh factory is created on each call.
        return new SendOtpFactory().getPayloadForOtpRequest(this.channel,this.phone,this.code);
    }

    /**
     * Crea una nueva pregunta para obtener la carga útil para enviar una solicitud de OTP al usuario.
     *
     * @param channel el canal de envío del OTP.
     * @param phone el número de teléfono del usuario al que se enviará el OTP.
     * @param code el código que se incluye en la carga útil.
     * @return Una pregunta del tipo {@link Question} que obtiene la carga útil para enviar una solicitud de OTP al usuario.
     */
    public static Question<SendOtpDTO> getOtpPayload(String channel,String phone,String code) {
        // Each call creates a new question; nothing is cached between calls.
        return new GetPayloadForOtpRequest(channel,phone,code);
    }
}
